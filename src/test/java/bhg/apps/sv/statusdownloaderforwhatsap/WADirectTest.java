package bhg.apps.sv.statusdownloaderforwhatsap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import bhg.apps.sv.statusdownloaderforwhatsap.downloader.WADirectActivtiy;

@RunWith(RobolectricTestRunner.class)
public class WADirectTest extends AppTest {
    /** Opens the screen from the start screen's menu. */
    static WADirectActivtiy screen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.menuDirectChat);
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(WADirectActivtiy.class, intent).setup().get();
    }

    /** Picks Japan in the picker's dialog and types a number and a message. */
    static WADirectActivtiy filled() {
        WADirectActivtiy screen = screen();
        click(screen.findViewById(R.id.rlClickConsumer));
        Dialog picker = ShadowDialog.getLatestDialog();
        ((EditText) picker.findViewById(R.id.editText_search)).setText("Japan");
        RecyclerView list = picker.findViewById(R.id.recycler_countryDialog);
        // Measuring and laying out the dialog's list at a fixed size makes it create view holders.
        // Without this, findViewHolderForAdapterPosition returns null. After the "Japan" search,
        // position 0 is the match.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        click(list.findViewHolderForAdapterPosition(0).itemView);
        screen.numberInput.setText("98765 43210");
        screen.messageInput.setText("Hi & bye");
        return screen;
    }

    static void assertSent(WADirectActivtiy screen) {
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // Japan's code 81 is joined to the number with its space removed: "98765 43210" becomes
        // 819876543210. The message "Hi & bye" is form-encoded as "Hi+%26+bye".
        assertEquals("whatsapp://send/?text=Hi+%26+bye&phone=819876543210", intent.getDataString());
        // The flags must equal NEW_TASK exactly, with no other flag set.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, intent.getFlags());
    }

    @Test
    public void sendWithoutNumberMarksTheFieldAndStartsNothing() {
        WADirectActivtiy screen = screen();
        click(screen.sendButton);
        assertEquals("Please enter number", screen.numberInput.getError().toString());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void sendOpensTheChatWithCountryCodeNumberAndEncodedMessage() {
        WADirectActivtiy screen = filled();
        click(screen.sendButton);
        assertSent(screen);
    }

    @Test
    public void sendWithoutWhatsAppToasts() {
        // With activity checking on, starting an intent no activity can resolve throws. The screen
        // answers that failure with a toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        WADirectActivtiy screen = filled();
        click(screen.sendButton);
        assertEquals("Please install latest update for WhatsApp to begin.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void mediaDialogSendsAndClearEmptiesTheMessage() {
        WADirectActivtiy screen = filled();
        click(screen.findViewById(R.id.sendMedia));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // alertTitle is the AppCompat dialog's title view; its text marks the media dialog.
        assertEquals("Great..", ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString());
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertSent(screen);

        click(screen.clearButton);
        assertEquals("", screen.messageInput.getText().toString());
    }

    @Test
    public void upArrowGoesBack() {
        WADirectActivtiy screen = screen();
        // The toolbar's navigation button view is read by reflection and clicked like the up
        // arrow.
        click(ReflectionHelpers.getField(screen.findViewById(R.id.toolbar), "mNavButtonView"));
        assertTrue(screen.isFinishing());
    }
}
