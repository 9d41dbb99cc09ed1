/*
 * Displays a single traffic sign as one pager page. It reads its page index from the fragment
 * arguments. It then takes the sign at that index from the hosting TrafficSignShowActivity's
 * mResult list and fills in the name, explanation and image. The image is resolved as a drawable
 * resource by the file name stored on the sign.
 */
package com.mimevel.dl.dmv.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.mimevel.dl.dmv.R;
import com.mimevel.dl.dmv.model.TrafficSign;

public class TrafficSignShowFragment extends Fragment {

    public int mPosition = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle =getArguments();
        // Arguments are set by SignPagerAdapter.getItem, which always puts "position"; this
        // fragment expects to be created that way.
        mPosition = bundle.getInt("position");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_traffic_sign_show, container, false);

        //根据当前position显示指定的内容
        TrafficSignShowActivity activity = (TrafficSignShowActivity)this.getActivity();
        // The cast requires the host to be TrafficSignShowActivity, and the index must be within
        // its mResult.
        TrafficSign tsItem = activity.mResult.get(mPosition);

        TextView tvSignName = layout.findViewById(R.id.signTitle);
        TextView tvSignDes = layout.findViewById(R.id.signDescription);
        ImageView ivSignPic = layout.findViewById(R.id.signImage);

        tvSignName.setText(tsItem.mName);
        tvSignDes.setText(tsItem.mExplanation);

        String imgName = tsItem.mImage;

        if(imgName!= null && imgName.length()>0)
        {
            ivSignPic.setVisibility(View.VISIBLE);
            // Drops the extension before the lookup, so "stop_sign.png" is resolved as drawable
            // "stop_sign" in the app's package. The name must contain a dot, because otherwise
            // indexOf returns -1 and substring throws.
            ivSignPic.setImageResource(getResources().getIdentifier(imgName.substring(0,imgName.indexOf(".")), "drawable", layout.getContext().getPackageName()));
        }
        else {
            // A null or empty image name hides the image view instead of leaving it blank.
            ivSignPic.setVisibility(View.GONE);
        }
        return layout;
    }

}
