/*
 * Pairs a business-selection fragment with its tab name; the constructor sets both public fields.
 */
package com.mirevik.oa.v2.project.model;

import com.mirevik.oa.v2.project.fragment.bizselect.ProBaseBizSelectFragment;

/**
 * 类名：业务选择Model
 */
public class ProBizSelectModel {
    public ProBaseBizSelectFragment fragment;
    public String name;

    public ProBizSelectModel(ProBaseBizSelectFragment _fragment, String _name) {
        fragment = _fragment;
        name = _name;
    }
}
