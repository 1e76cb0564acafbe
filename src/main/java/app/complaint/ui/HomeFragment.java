/*
 * Home screen with three rows that navigate to the About, Lodge Complaint and Notice screens.
 * onCreateView inflates the layout and keeps the activity's support fragment manager in a public
 * field. Each row's click listener reads that field. It also sets the Montserrat font on the three
 * labels and hands this fragment to each listener.
 */
package app.complaint.ui;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.briredex.quartercomplaintIT.R;

/**
 * A simple {@link Fragment} subclass.
 */
public class HomeFragment extends Fragment {
    public FragmentManager fragmentManager;
    public RelativeLayout aboutLayout,notifyLayout,lodgeComplaintLayout;

    public TextView aboutUsView,lodgeComplaintView,notifyUsView;
    public Typeface typeface;
    public HomeFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }

    }

    @Override
    public void onStart(){
        super.onStart();

    }





    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =inflater.inflate(R.layout.fragment_home, container, false);

        // Assigned before the listeners are created. They call beginTransaction on it when
        // clicked, so it must be set by the time any click can happen.
        fragmentManager=getActivity().getSupportFragmentManager();
        aboutUsView=(TextView)view.findViewById(R.id.tv_about_us);
        lodgeComplaintView=(TextView)view.findViewById(R.id.tv_lodge_complaint_us);
        notifyUsView=(TextView)view.findViewById(R.id.tv_notify_us);
        notifyLayout=(RelativeLayout)view.findViewById(R.id.rl_notify);
        aboutLayout=(RelativeLayout)view.findViewById(R.id.rl_about);
        lodgeComplaintLayout=(RelativeLayout)view.findViewById(R.id.rl_lodge_complaint);
        // Loaded through the application's assets; createFromAsset throws if the font file is
        // missing.
        typeface=Typeface.createFromAsset(getActivity().getApplication().getAssets(),"Montserrat-Regular.otf");
        aboutUsView.setTypeface(typeface);
        lodgeComplaintView.setTypeface(typeface);
        notifyUsView.setTypeface(typeface);

        // Each listener keeps a reference to this fragment rather than a copy of the manager, and
        // reads fragmentManager and getActivity only at click time.
        aboutLayout.setOnClickListener(new AboutClickListener(this));

        lodgeComplaintLayout.setOnClickListener(new LodgeComplaintClickListener(this));



        notifyLayout.setOnClickListener(new NoticeClickListener(this));


        return view;
    }


}
