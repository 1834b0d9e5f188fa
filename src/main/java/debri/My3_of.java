package debri;

import android.support.v4.app.Fragment;

/**
 * 我的
 * */
public class My3_of extends Fragment {
}
