// Stand-in for AndroidX DialogFragment: an android.app.DialogFragment whose callbacks reach the
// short-named members that the project overrides (the framework's own callbacks still run).
package androidx.fragment.app;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

public class DialogFragment extends android.app.DialogFragment {
    /** The dialog, set when it is created. */
    public Dialog f0;
    /** Set by overrides in place of a super call. */
    public boolean E;

    /** Creates the dialog. */
    public Dialog A0(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    /** Shows this dialog, added to the manager under the tag. */
    public void C0(FragmentManager manager, String tag) {
        show(manager.manager, tag);
    }

    /** Dismisses this dialog. */
    public void z0(boolean allowStateLoss, boolean fromOnDismiss) {
        if (allowStateLoss) {
            dismissAllowingStateLoss();
        } else {
            dismiss();
        }
    }

    /** Creates the view (null: the dialog keeps its own). */
    public View P(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public void g0(View view, Bundle savedInstanceState) {
    }

    public void c0() {
    }

    public AppCompatActivity l() {
        return (AppCompatActivity) getActivity();
    }

    public String z(int res) {
        return getString(res);
    }

    public void s0(Bundle args) {
        setArguments(args);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        f0 = A0(savedInstanceState);
        return f0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return P(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        g0(view, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        c0();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        f0 = null;
    }
}
