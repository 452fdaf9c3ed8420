package com.belrito.base.fragment;

import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

/** The collection grid (type 2): the state its load result is applied to. */
public class AllCollectionType2Fragment extends BaseFragment {
    public RelativeLayout loadingLayout;
    public int currentPage;
    public m1.d_2 skeletonScreen;
    public List collectionItems = new ArrayList();
}
