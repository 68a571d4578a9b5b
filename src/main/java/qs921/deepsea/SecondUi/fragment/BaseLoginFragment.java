/*
 * Base for account fragments that share one header. When the view is created, it wires the tab
 * group and back button from the activity's layout, then returns the subclass's content.
 * isShowHead shows or hides that header.
 */
package qs921.deepsea.SecondUi.fragment;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Fragment;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioGroup;

import qs921.deepsea.util.ResourceUtil;
import qs921.deepsea.util.SdkConfig;
import qs921.deepsea.util.widget.ColorRadioButton;
import qs921.deepsea.util.widget.ColorRelativeLayout;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public abstract class BaseLoginFragment extends Fragment {

    public RadioGroup groupList;
    /**
     * Package-private so the tab and back listeners can reach the activity when they swap
     * fragments.
     */
    Activity activity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = getActivity();

        // Searches the activity's view tree, not the fragment's own, so the head layout must
        // already be set on the activity.
        groupList = (RadioGroup) activity.findViewById(ResourceUtil.getId(activity, "rg_user_list"));
        groupList.setOnCheckedChangeListener(new TabCheckedListener(this));
        // With email off, the third tab stays visible but stops reacting to taps.
        if (!SdkConfig.emailEnabled) {
            ColorRadioButton tab3 = (ColorRadioButton) activity.findViewById(ResourceUtil.getId(activity, "rl_3"));
            tab3.setClickable(false);
        }

        Button backBt = (Button) activity.findViewById(ResourceUtil.getId(activity, "bt_reback"));
        backBt.setOnClickListener(new BackClickListener(this));

        return initContent(activity, inflater);
    }

    /**
     * 设置是否显示头部
     * 
     * @param flag
     */
    public void isShowHead(boolean flag) {
        // Looked up on each call; it relies on groupList, which onCreateView sets first.
        ColorRelativeLayout itemHead = (ColorRelativeLayout) activity.findViewById(ResourceUtil.getId(activity,
                "cll_head_back"));
        if (flag) {
            groupList.setVisibility(View.VISIBLE);
            itemHead.setVisibility(View.VISIBLE);
        } else {
            groupList.setVisibility(View.GONE);
            itemHead.setVisibility(View.GONE);
        }
    }

    public abstract View initContent(Activity act, LayoutInflater inflater);
}
