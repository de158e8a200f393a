package com.example.paychat.immessage;

import android.app.Fragment;

// Base of the chat screen fragment; MyChatActivity adds it through the framework getFragmentManager().
public class BaseFragment extends Fragment {
}
