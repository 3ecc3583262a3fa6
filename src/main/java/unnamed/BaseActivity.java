package unnamed;

import androidx.appcompat.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {
    public void showToast(String message) {
        FileUtils.showToast(this, message);
    }
}
