package debri;

import android.support.v4.app.Fragment;

/**
 * 首页
 * */
public class One1_home_page extends Fragment {
}
