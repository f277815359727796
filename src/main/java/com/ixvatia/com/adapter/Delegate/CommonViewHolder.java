/*
 * Adds nothing to the common holder; it gives the Delegate adapters their own holder type.
 */
package com.ixvatia.com.adapter.Delegate;

import android.view.View;

/**
 * The other name of adapter.common.CommonViewHolder.
 */
public class CommonViewHolder extends com.ixvatia.com.adapter.common.CommonViewHolder {

    public CommonViewHolder(View itemView) {
        super(itemView);
    }
}
