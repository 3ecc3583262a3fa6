package bhg.apps.sv.statusdownloaderforwhatsap.downloader;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import bhg.apps.sv.statusdownloaderforwhatsap.R;

import com.hbb20.CountryCodePicker;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import unnamed.AdLoader;
import unnamed.BaseActivity;

public class WADirectActivtiy extends BaseActivity {
    public ImageView clearButton;
    public CountryCodePicker countryCodePicker;
    public EditText messageInput;
    public EditText numberInput;
    public ImageView sendButton;

    /**
     * Builds the chat URI from the picker's full number and the encoded message. An empty number
     * field gets an inline error, and no Intent is started.
     */
    public void sendToWhatsApp() {
        try {
            if (TextUtils.isEmpty(numberInput.getText())) {
                numberInput.setError("Please enter number");
                return;
            }
            String fullNumber = countryCodePicker.getFullNumber();
            // UTF-8 URL encoding keeps spaces and symbols intact as a query value; for example,
            // "Hi there" becomes text=Hi+there.
            String encodedText =  URLEncoder.encode(messageInput.getText().toString(), "UTF-8");
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("whatsapp://send/?text=" + encodedText + "&phone=" + fullNumber));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "Please install latest update for WhatsApp to begin.", Toast.LENGTH_SHORT).show();
        } catch (UnsupportedEncodingException e) {
            Toast.makeText(this, "Error while encoding your text message", Toast.LENGTH_SHORT).show();
        }
    }
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_wadirect);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                WADirectActivtiy.this.onBackPressed();
            }
        });
        // Fills the adLayout container with an ad.
        AdLoader.loadAd(this, (ViewGroup) findViewById(R.id.adLayout));

        getSharedPreferences("ActivityPREF", MODE_PRIVATE);


        countryCodePicker = (CountryCodePicker) findViewById(R.id.ccp);
        numberInput = (EditText) findViewById(R.id.number);
        messageInput = (EditText) findViewById(R.id.messagetxt);
        sendButton = (ImageView) findViewById(R.id.sendWhatsapp);
        clearButton = (ImageView) findViewById(R.id.clearText);
        // Registering the number field lets getFullNumber combine the chosen country code with the
        // typed digits, which sendToWhatsApp depends on.
        countryCodePicker.registerCarrierNumberEditText(numberInput);
        countryCodePicker.setNumberAutoFormattingEnabled(true);
        sendButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                WADirectActivtiy.this.sendToWhatsApp();
            }
        });
        clearButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Clears the message text only; the number and country code stay as they are.
                WADirectActivtiy.getMessageInput(WADirectActivtiy.this).getText().clear();
            }
        });
        // The media button only shows a hint and then opens the same text chat; the user attaches
        // media inside WhatsApp.
        findViewById(R.id.sendMedia).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(WADirectActivtiy.this, R.style.MyDialogTheme);
                builder.setTitle("Great..");
                builder.setMessage("Now attach media from WhatsApp app's attach button.");
                builder.setPositiveButton("Okay", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int i) {
                        WADirectActivtiy.this.sendToWhatsApp();
                    }
                });
                builder.create().show();
            }
        });
    }

    /**
     * Static accessor for the message field, used by the clear button's listener.
     */
    public static EditText getMessageInput(WADirectActivtiy activity) {
        return activity.messageInput;
    }
}
