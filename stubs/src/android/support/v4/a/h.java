/*
 * Stand-in for the support library's fragment under the short name the launcher's code uses.
 * Not the library: a small replacement that hands each step on to the framework's
 * android.app.Fragment.
 */
package android.support.v4.a;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class h extends Fragment {

    /** Sets the arguments. */
    public void b(Bundle args) {
        setArguments(args);
    }

    /** Returns the arguments. */
    public Bundle c() {
        return getArguments();
    }

    /** The create step. */
    public void f(Bundle savedInstanceState) {
    }

    /** Makes the fragment's view. */
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    /** Runs once the activity is created. */
    public void h(Bundle savedInstanceState) {
    }

    /** Runs on resume. */
    public void n() {
    }

    /** Told when the page is shown or hidden. */
    public void b(boolean visible) {
    }

    public void a(Intent intent) {
        startActivity(intent);
    }

    /** Asks through the activity, so that the activity's onRequestPermissionsResult gets the answer. */
    public void a(String[] permissions, int requestCode) {
        getActivity().requestPermissions(permissions, requestCode);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        f(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container, savedInstanceState);
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        h(savedInstanceState);
    }

    @Override
    public final void onResume() {
        super.onResume();
        n();
    }
}
