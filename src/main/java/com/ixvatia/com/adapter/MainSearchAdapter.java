package com.ixvatia.com.adapter;

import android.content.Context;

import com.ixvatia.com.presenter.MainSearchPresenter;

/**
 * The search results' rows: the same goods rows as the category lists (SortAdapter), made with
 * the search screen's presenter.
 */
public class MainSearchAdapter extends SortAdapter {

    public MainSearchAdapter(Context context, MainSearchPresenter presenter) {
        super(context);
    }
}
