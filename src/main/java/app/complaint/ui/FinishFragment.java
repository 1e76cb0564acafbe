/*
 * Confirmation screen shown after a complaint is submitted. onCreateView inflates the layout,
 * stores the activity's fragment manager, applies the Montserrat font and wires the button.
 * onResume gives the root view focus and a Back-key listener. Both the button and the Back key end
 * in homeFragment, which replaces this screen in R.id.nav with a fresh HomeFragment and retitles
 * the action bar.
 */
package app.complaint.ui;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.briredex.quartercomplaintIT.R;

/**
 * A simple {@link Fragment} subclass.
 */
public class FinishFragment extends Fragment {  public TextView messageView;
    public FragmentManager fragmentManager;
    public Button finishButton;
    public Typeface typeface;

    public FinishFragment() {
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
    public void onResume() {
        super.onResume();

        // The root view must be focusable in touch mode and hold focus to receive key events at
        // all; without these two calls the Back listener below never fires.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new FinishBackKeyListener(this));
    }

    public static void goHome(FinishFragment finishFragment) {
        finishFragment.homeFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view=inflater.inflate(R.layout.fragment_finish, container, false);
        fragmentManager=getActivity().getSupportFragmentManager();
        finishButton=(Button)view.findViewById(R.id.bt_finish);
        messageView=(TextView)view.findViewById(R.id.tv_soon);
        // createFromAsset loads the font file from the app's assets each time the view is built,
        // and throws if the file is absent.
        typeface= Typeface.createFromAsset(getActivity().getAssets(),"Montserrat-Regular.otf");
        finishButton.setTypeface(typeface);
        messageView.setTypeface(typeface);
        messageView.setText("Your complaint has been registered\nwith us. We will resolve it soon.");


        finishButton.setOnClickListener(new FinishButtonListener(this));


        return  view;
    }

    public final void homeFragment(){
        Fragment home=new HomeFragment();
        Bundle bundle = new Bundle();
        home.setArguments(bundle);
        // fragmentManager is set in onCreateView, so this must only run after the view has been
        // created.
        FragmentTransaction trans=fragmentManager.beginTransaction();
        trans.replace(R.id.nav,home);
        trans.commit();
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(getString(R.string.menu_home));
    }

}
