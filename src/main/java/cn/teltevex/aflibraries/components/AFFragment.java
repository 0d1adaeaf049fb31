package cn.teltevex.aflibraries.components;

import android.support.v4.app.Fragment;

/**
 * Base of the app's support-library fragments (hosted by FragmentTabHost and pager adapters).
 */
public class AFFragment extends Fragment {
}
