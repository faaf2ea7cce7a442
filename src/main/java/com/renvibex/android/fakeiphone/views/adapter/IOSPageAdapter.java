/*
 * Backs the home screen's ViewFlow with three page views, all built in the constructor. getView
 * ignores convertView and returns the stored instance, so each position keeps one view for the
 * adapter's lifetime, along with its state. The constructor also hands the two ad-showing pages to
 * the RemoveAdsListener it is given, so ad removal routed through that listener can reach them.
 */
package com.renvibex.android.fakeiphone.views.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.renvibex.android.fakeiphone.views.iospages.IOSPageCommunity;
import com.renvibex.android.fakeiphone.views.iospages.IOSPageCommunity_;
import com.renvibex.android.fakeiphone.views.iospages.IOSPageFolder_;
import com.renvibex.android.fakeiphone.views.iospages.IOSPageMDB;
import com.renvibex.android.fakeiphone.views.iospages.IOSPageMDB_;
import com.renvibex.android.fakeiphone.views.iospages.utils.AppUtils;

/**
 * Pages of the home screen: folder, sibling apps and community. Each page is built once.
 */
public class IOSPageAdapter extends BaseAdapter {

    private final View[] pages;

    public IOSPageAdapter(Context context, AppUtils.RemoveAdsListener adsListener) {
        IOSPageMDB mdb = IOSPageMDB_.build(context);
        IOSPageCommunity community = IOSPageCommunity_.build(context);
        // The array order fixes the positions: 0 is the folder, 1 is IOSPageMDB and 2 is
        // IOSPageCommunity. The tests read the ViewFlow's children by these indexes.
        pages = new View[] { IOSPageFolder_.build(context), mdb, community };

        // The pages that show ads are told when the ads are removed
        adsListener.addRemoveAdsListener(mdb);
        adsListener.addRemoveAdsListener(community);
        // community keeps the listener itself, so its own removeAllAds can reach the IOSPageMDB
        // page too, as PagesTest checks.
        community.setAdsListener(adsListener);
    }

    @Override
    public int getCount() {
        return pages.length;
    }

    @Override
    public Object getItem(int position) {
        return pages[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return pages[position];
    }
}
