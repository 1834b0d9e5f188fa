/*
 * Points page whose whole view is one button. Tapping it opens Leyuan_zengjiaxinyongka_Activity
 * for a result. When that activity returns RESULTCODE, the button's text becomes the bank name
 * from the "BANK" extra.
 */
package debri;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.example.yiqi_kaluo.Leyuan_zengjiaxinyongka_Activity;
import com.example.yiqi_kaluo.R;

/**
 * 积分乐园
 * */
public class My4_paradise_integral extends Fragment {

    /**
     * Compared again in onActivityResult to recognise the answer to this fragment's own launch.
     */
    private static final int REQUESTCODE = 1;
    private Button zengjiaxinyongka;//增加信用卡

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout's root must be a Button or this cast fails; that same button is the returned
        // view.
        zengjiaxinyongka = (Button) inflater.inflate(R.layout.my4_paradise_integral, container, false);
        zengjiaxinyongka.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                startActivityForResult(new Intent(getActivity(), Leyuan_zengjiaxinyongka_Activity.class), REQUESTCODE);
            }
        });
        return zengjiaxinyongka;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both codes must match; a cancelled or other result leaves the text unchanged.
        if (requestCode == REQUESTCODE && resultCode == Leyuan_zengjiaxinyongka_Activity.RESULTCODE) {
            zengjiaxinyongka.setText(data.getStringExtra("BANK"));
        }
    }
}
