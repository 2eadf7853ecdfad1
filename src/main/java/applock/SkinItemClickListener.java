/*
 * Opens SkinDetailActivity for one skin when its list slot is clicked. The skin's PluginInfo is
 * passed as the serializable "skin_detail_info" extra.
 */
package applock;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.torsavio.xlocker.applock.activity.SkinDetailActivity;

class SkinItemClickListener implements View.OnClickListener {
    final SkinListAdapter adapter;
    private Context context;
    private PluginInfo skin;

    SkinItemClickListener(SkinListAdapter adapter, PluginInfo skinInfo, Context context1) {
        this.adapter = adapter;
        this.skin = skinInfo;
        this.context = context1;
    }

    public void onClick(View view) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        intent.setClass(this.context, SkinDetailActivity.class);
        bundle.putSerializable("skin_detail_info", this.skin);
        intent.putExtras(bundle);
        // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, which lets startActivity work from a context
        // that is not an activity.
        intent.addFlags(268435456);
        this.context.startActivity(intent);
    }
}
