package com.mirevik.oa.v2.network;

import com.mirevik.library.view.loading.LoadingLayout;
import com.mirevik.oa.hud.progress.LoyoProgressHUD;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * The usual observer of an API call. Subclasses handle onNext; failures are shown according to
 * how it was made: a toast (default), a flag of LoyoErrorChecker, the LoadingLayout of the page,
 * or the progress HUD of a commit, which is also dismissed when the call completes.
 */
public abstract class DefaultLoyoSubscriber<T> implements Observer<T> {

    private int flag = LoyoErrorChecker.TOAST;
    private LoadingLayout loadingLayout;
    private LoyoProgressHUD hud;
    /** With a HUD: leave it open on success, the caller closes it. */
    private boolean keepHud;
    /** With a HUD: shown when it is dismissed on success. */
    private String successMessage;

    public DefaultLoyoSubscriber() {
    }

    public DefaultLoyoSubscriber(int flag) {
        this.flag = flag;
    }

    public DefaultLoyoSubscriber(LoadingLayout loadingLayout) {
        this.flag = LoyoErrorChecker.LOADING_LAYOUT;
        this.loadingLayout = loadingLayout;
    }

    public DefaultLoyoSubscriber(LoyoProgressHUD hud) {
        this.flag = LoyoErrorChecker.COMMIT_DIALOG;
        this.hud = hud;
    }

    /**
     * keepHud and successMessage come from separate constructors, so a subscriber has at most one
     * of them.
     */
    public DefaultLoyoSubscriber(LoyoProgressHUD hud, boolean keepHud) {
        this(hud);
        this.keepHud = keepHud;
    }

    public DefaultLoyoSubscriber(LoyoProgressHUD hud, String successMessage) {
        this(hud);
        this.successMessage = successMessage;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        if (hud != null) {
            // With a HUD the error is checked as COMMIT_DIALOG, which shows nothing by itself; the
            // message goes onto the HUD instead, whatever flag was set.
            hud.dismissWithError(LoyoErrorChecker.checkLoyoError(e, LoyoErrorChecker.COMMIT_DIALOG).message);
        } else {
            LoyoErrorChecker.checkLoyoError(e, flag, loadingLayout);
        }
    }

    @Override
    public void onComplete() {
        // onComplete follows only a stream that did not fail, so keepHud and successMessage act on
        // success only; onError always closes the HUD.
        if (hud != null && !keepHud) {
            if (successMessage != null) {
                hud.dismissWithSuccess(successMessage);
            } else {
                hud.dismiss();
            }
        }
        // A stream that completes without any item also ends here, so Loading is cleared even when
        // there was no data. Any other status set in onNext is left untouched.
        if (loadingLayout != null && loadingLayout.getStatus() == LoadingLayout.Loading) {
            loadingLayout.setStatus(LoadingLayout.Success);
        }
    }
}
