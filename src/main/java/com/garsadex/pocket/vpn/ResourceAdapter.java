package com.garsadex.pocket.vpn;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garsadex.pocket.vo.VpnResource;

import java.util.List;

/**
 * The rows of the resource list: a resource's name and address.
 */
public class ResourceAdapter extends BaseAdapter {

    private final Context context;

    private final List<VpnResource> items;

    public ResourceAdapter(Context context, List<VpnResource> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public VpnResource getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        if (row == null) {
            row = LayoutInflater.from(context).inflate(R.layout.vpn_item_resource, parent, false);
        }
        VpnResource resource = items.get(position);
        ((TextView) row.findViewById(R.id.vpn_rc_name)).setText(resource.name);
        ((TextView) row.findViewById(R.id.vpn_rc_url)).setText(resource.url);
        return row;
    }
}
