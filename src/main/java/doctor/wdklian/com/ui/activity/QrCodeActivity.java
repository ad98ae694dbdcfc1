package doctor.wdklian.com.ui.activity;

import com.journeyapps.barcodescanner.CaptureActivity;

/**
 * The scanner screen that ScanActivity gives to IntentIntegrator.setCaptureActivity. It is the
 * library's capture screen; the manifest declares it with its own orientation.
 */
public class QrCodeActivity extends CaptureActivity {
}
