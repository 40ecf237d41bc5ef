package com.talmevio.location.fragment;

import androidx.fragment.app.Fragment;

/**
 * Common parent of the tab fragments.
 */
public class BaseFragment extends Fragment {
}
