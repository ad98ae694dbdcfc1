/*
 * Entry screen with two buttons: register opens RegisteredActivity and login opens LoginActivity.
 * Neither branch finishes this activity, so pressing back returns to it.
 */
package doctor.wdklian.com.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import doctor.wdklian.com.R;

public class ChooseActivity extends AppCompatActivity {


    @BindView(R.id.tv_registered)
    TextView tvRegistered;//注册按钮

    @BindView(R.id.tv_login)
    TextView tvLogin;//登陆按钮

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose);

        // Binding comes after setContentView, because the lookups need the inflated layout.
        ButterKnife.bind(this);

    }

    @OnClick({R.id.tv_registered, R.id.tv_login})
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.tv_registered:
                //点击注册按钮
                Intent intent=new Intent(this, RegisteredActivity.class);
                startActivity(intent);

                break;
            case R.id.tv_login:
                //点击登录按钮
                Intent intentLogin=new Intent(this, LoginActivity.class);
                startActivity(intentLogin);
                break;
        }
    }
}
