package qualara;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.awt.Window;
import java.io.File;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;
import org.junit.After;
import org.junit.Before;

/**
 * Opens the real QualaraForm before each test, in target/ (Surefire's working directory), where it
 * starts the stand-in node lib/nxt/start.jar itself, and drives it as a user would.
 */
public abstract class FormDriver {

    /** The account funded by the node's nxt.properties, and its secret phrase. */
    static final String GENESIS = "16953220619483775";
    static final String GENESIS_PHRASE = "qualara genesis";

    QualaraForm form;

    @Before
    public void openForm() throws Exception {
        // The form keeps its accounts in this file, so deleting it first means every test starts
        // with no stored accounts. The tests rely on that when they read row 0 and count rows.
        new File("lib/accounts").delete();
        start();
    }

    /** Opens QualaRa as a user does, which starts its node, and waits for the node's start line. */
    void start() throws Exception {
        // The form is built on the event thread. invokeAndWait makes sure form is set before the
        // next line reads it.
        SwingUtilities.invokeAndWait(() -> form = new QualaraForm());
        // Waits up to 600 × 50 ms = 30 s for the node's start line in the console.
        waitFor(() -> this.<JTextComponent>get("consoleOutput").getText().contains("listening"));
    }

    @After
    public void closeForm() throws Exception {
        // serverProcess can be null, for example after a form whose node could not start. waitFor
        // makes the node end before the next test starts its own.
        Process node = get("serverProcess");
        if (node != null) {
            node.destroy();
            node.waitFor();
        }
        // Disposes every window on the event thread, including dialogs a failed test left open.
        SwingUtilities.invokeAndWait(() -> {
            for (Window window : Window.getWindows()) {
                window.dispose();
            }
        });
        new File("lib/accounts").delete();
    }

    /**
     * Reads a private field of form by reflection. A misspelled name throws NoSuchFieldException.
     * The cast is unchecked, so a wrong type fails as ClassCastException at the caller's
     * assignment, not here.
     */
    @SuppressWarnings("unchecked")
    <T> T get(String name) throws Exception {
        Field field = QualaraForm.class.getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(form);
    }

    /** Runs the action on the event thread; the Future ends when the action has returned. */
    static Future<?> later(Runnable action) {
        // With a null result, get() only signals the end of the action, and it rethrows the
        // action's exception wrapped in an ExecutionException.
        FutureTask<Object> task = new FutureTask<Object>(action, null);
        SwingUtilities.invokeLater(task);
        return task;
    }

    /** Clicks the button, menu item or check box and waits until its handler has returned. */
    void click(String button) throws Exception {
        // Throws a TimeoutException when the handler has not returned within 30 s.
        clickLater(button).get(30, SECONDS);
    }

    /**
     * Does not wait. Use this when the handler opens a modal dialog, because that handler only
     * returns once the dialog is closed.
     */
    Future<?> clickLater(String button) throws Exception {
        AbstractButton target = get(button);
        return later(target::doClick);
    }

    void type(String field, String text) throws Exception {
        JTextComponent target = get(field);
        // A null text deletes the old text, as JTextComponent.setText does for null.
        later(() -> target.setText(text)).get(30, SECONDS);
    }

    void choose(String comboBox, Object item) throws Exception {
        JComboBox<?> target = get(comboBox);
        later(() -> target.setSelectedItem(item)).get(30, SECONDS);
    }

    /**
     * isVisible, not isShowing: a component counts as shown when it is set visible, even if its
     * parent is hidden.
     */
    boolean showing(String component) throws Exception {
        return this.<JComponent>get(component).isVisible();
    }

    Object cell(String table, int row, int column) throws Exception {
        return this.<JTable>get(table).getValueAt(row, column);
    }

    int rows(String table) throws Exception {
        return this.<JTable>get(table).getRowCount();
    }

    /** Answers the next message or confirm dialog with OK or Yes and returns its text; null when the action ends without one. */
    static String dismiss(Future<?> action) throws Exception {
        // Polls for 600 × 50 ms = 30 s.
        for (int i = 0; i < 600; i++) {
            for (Window window : Window.getWindows()) {
                // Only a showing JDialog whose first component is a JOptionPane counts. Other
                // dialogs, such as the add-account one, are passed over.
                java.awt.Container content = window.isShowing() && window instanceof JDialog ? ((JDialog) window).getContentPane() : null;
                if (content != null && content.getComponentCount() > 0
                        && content.getComponent(0) instanceof JOptionPane) {
                    JOptionPane pane = (JOptionPane) content.getComponent(0);
                    // YES_OPTION and OK_OPTION are both 0, so this answers message and confirm
                    // dialogs alike and closes them.
                    SwingUtilities.invokeAndWait(() -> pane.setValue(JOptionPane.YES_OPTION));
                    return String.valueOf(pane.getMessage());
                }
            }
            // Dialogs are looked for before the action is checked, so a dialog still on screen is
            // answered rather than missed.
            if (action.isDone()) {
                // Rethrows any exception the action ended with.
                action.get();
                return null;
            }
            Thread.sleep(50);
        }
        fail("no dialog");
        return null;
    }

    static void waitFor(Callable<Boolean> condition) throws Exception {
        // Each pass calls the condition once, plus once more after the loop. A condition that
        // turns true during the last sleep still passes.
        for (int i = 0; i < 600 && !condition.call(); i++) {
            Thread.sleep(50);
        }
        if (!condition.call()) {
            fail("timed out");
        }
    }

    /** Receive screen, Add account: the secret phrase and label in the dialog; the dialog that answers, if any. */
    String addAccount(String phrase, String label) throws Exception {
        click("receiveButton");
        // Not waited on: the dialog is filled in while the button's handler may still be running.
        clickLater("AddAccountButton");
        waitFor(() -> this.<JDialog>get("UnlockDialog").isShowing());
        type("accountPassField", phrase);
        type("labelofAccount", label);
        // Returns the reply dialog's text, or null when the submit handler ends without one.
        return dismiss(clickLater("SubmitPassButton"));
    }

    /** Receive screen opened from the File menu, Watch account: a label and an account number. */
    void watchAccount(String label, String number) throws Exception {
        click("receiveMenu");
        clickLater("WatchAccountButton");
        waitFor(() -> this.<JDialog>get("WatchlistDialog").isShowing());
        type("watchAccountLabelField", label);
        type("watchAccountNumberField", number);
        dismiss(clickLater("watchAccountSubmitButton"));
    }

    /** Aliases screen: assigns the alias with the phrase's account and returns the node's answer shown. */
    String assignAlias(String phrase, String alias, String uri) throws Exception {
        click("aliasButton");
        type("aliasField", alias);
        type("uriField", uri);
        type("aliasAccountPassphrase", phrase);
        click("assignAliasButton");
        return this.<javax.swing.JLabel>get("outputL").getText();
    }

    /** Send screen: from the chosen own account; the dialog after the confirmation, if any, once the click's handler has ended. */
    String send(String sender, String phrase, String recipient, String amount, String message) throws Exception {
        click("sendButton");
        choose("senderAddressComboBox", sender);
        type("receiverAddressField", recipient);
        type("amountNxtField", amount);
        type("passphraseField", phrase);
        AbstractButton attach = get("attachMessageCheckBox");
        // The check box follows whether a message is given. With null the message field is then
        // emptied.
        later(() -> attach.setSelected(message != null)).get(30, SECONDS);
        type("inputMessageField", message);
        Future<?> sending = clickLater("sendNxtButton");
        // The first dialog must be this confirmation. Answering Yes lets the send go on.
        assertEquals("Please take a look at all the fields before clicking Yes", dismiss(sending));
        // The node's or QualaRa's answer, or null when the handler ends without a second dialog.
        String answer = dismiss(sending);
        // Waits for the handler to end and rethrows any exception it threw.
        sending.get(30, SECONDS);
        return answer;
    }

    /** Transactions screen, the account chosen; the dialog that answers, if any. */
    String transactionsOf(String account) throws Exception {
        // Any dialog that opening the screen shows is answered and dropped.
        dismiss(clickLater("transactionsButton"));
        JComboBox<?> accounts = get("TXaccountListCombobox");
        // Choosing the account runs the combo box's handler on the event thread; its dialog, if
        // any, is returned.
        return dismiss(later(() -> accounts.setSelectedItem(account)));
    }
}
