package debri;

import android.support.v4.app.Fragment;

/**
 * 首页
 * */
public class Home1_page extends Fragment {
}
