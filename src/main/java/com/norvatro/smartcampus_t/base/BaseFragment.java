package com.norvatro.smartcampus_t.base;

import androidx.fragment.app.Fragment;

/**
 * 所有Fragment的基类
 */
public class BaseFragment extends Fragment {
}
