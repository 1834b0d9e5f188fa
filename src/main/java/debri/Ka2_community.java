package debri;

import android.support.v4.app.Fragment;

/**
 * 卡社区
 * */
public class Ka2_community extends Fragment {
}
