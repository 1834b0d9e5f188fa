package debri;

import android.support.v4.app.Fragment;

/**
 * 图库
 * */
public class Xin_tuku extends Fragment {
}
