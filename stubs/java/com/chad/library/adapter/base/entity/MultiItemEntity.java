// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base), written from this app's calls.
package com.chad.library.adapter.base.entity;

/** A row that picks its own layout through the type it reports. */
public interface MultiItemEntity {

    int getItemType();
}
