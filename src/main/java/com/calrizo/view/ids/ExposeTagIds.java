/*
 * Holds a single view id with no layout of its own.
 */
package com.calrizo.view.ids;

import com.calrizo.R;

public interface ExposeTagIds {
    /**
     * 曝光标签
     */
    int exposeTag = R.id.calrizo_id_view_expose_tag;
}
