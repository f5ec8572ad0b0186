/*
 * Declares callbacks for before, during (with a progress value) and after an explosion.
 */
package com.mirevik.oa.upload.explosion;

public interface ExplosionListener {
    void	beforeExplosion();
    void	inExplosion(float progress);
    void	afterExplosion();
}
