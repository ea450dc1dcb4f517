/*
 * Each test starts from a freshly opened form with its node running and no accounts file. It
 * drives the screens through the FormDriver helpers, then reads the private tables and labels by
 * reflection. Most tests first add the genesis account so that a send has a funded sender. The
 * expected balances assume the sender loses one NXT more than the amount sent: 100000 − 250 − 1 =
 * 99749.
 */
package qualara;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Set;
import javax.swing.JLabel;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import org.junit.Test;

/** Send, messages, aliases, peers, blocks and stopping the node, from QualaRa's screens. */
public class LedgerTest extends FormDriver {

    /**
     * The account number expected for the phrase "second phrase". The send test relies on it to
     * see the 250 arrive in the Second row.
     */
    static final String SECOND = "8805877088398132843";

    /**
     * The menu is opened twice to check that reopening the screen does not add the peers again.
     * There must still be exactly three rows with three distinct addresses.
     */
    @Test
    public void peersListsEveryPeerOnceHoweverOftenItIsOpened() throws Exception {
        click("peersMenu");
        click("peersMenu");
        assertTrue(showing("PeersPanel") && !showing("ConsolePanel"));
        assertEquals(3, rows("peersTable"));
        Set<Object> addresses = new HashSet<Object>();
        for (int row = 0; row < 3; row++) {
            addresses.add(cell("peersTable", row, 5));
            // Column 5 holds the address. Column 3 must hold this value for the beta peer only,
            // and the empty string, not null, for the others.
            assertEquals(cell("peersTable", row, 5).equals("beta.nxt.example") ? "3a7f0c21d94e8b56" : "", cell("peersTable", row, 3));
        }
        assertEquals(Set.of("alpha.nxt.example", "beta.nxt.example", "gamma.nxt.example"), addresses);
    }

    /**
     * Before any send, the first block row has height "0" in column 1 and an empty transaction
     * list "[]" in column 7.
     */
    @Test
    public void blocksShowsTheLastBlockWithTheLastTransaction() throws Exception {
        click("blocksMenu");
        assertTrue(showing("BlocksPanel") && !showing("ConsolePanel"));
        assertEquals("0", cell("BlocksTable", 0, 1));
        assertEquals("[]", cell("BlocksTable", 0, 7));

        addAccount(GENESIS_PHRASE, "Main");
        // The node answers like {"transaction":"42"}. Splitting on quotes gives {, transaction, :,
        // 42, }, so index 3 is the id.
        String id = send(GENESIS, GENESIS_PHRASE, "123", "250", null).split("\"")[3];
        click("blocksMenu");
        // After one send there is still a single row, now at height 1. It shows the amount 250 in
        // column 5 and the new transaction's id in column 7.
        assertEquals(1, rows("BlocksTable"));
        assertEquals("1", cell("BlocksTable", 0, 1));
        assertEquals("250", cell("BlocksTable", 0, 5));
        assertEquals("[" + id + "]", cell("BlocksTable", 0, 7));
    }

    /**
     * waitFor with a timeout returns false if the process is still alive after 10 seconds, which
     * fails the assertion.
     */
    @Test
    public void stopServerStopsTheNode() throws Exception {
        click("stopServerMenu");
        assertTrue(this.<JTextArea>get("consoleOutput").getText().contains("+++Server Stopped!+++"));
        assertTrue(this.<Process>get("serverProcess").waitFor(10, SECONDS));
    }

    @Test
    public void stopServerWhenTheNodeCouldNotStart() throws Exception {
        closeForm();
        String workingDirectory = System.getProperty("user.dir");
        System.setProperty("user.dir", workingDirectory + "/without-node");
        try {
            SwingUtilities.invokeAndWait(() -> form = new QualaraForm());
        } finally {
            // user.dir is restored even if the constructor throws, so closeForm and later tests
            // see the original working directory.
            System.setProperty("user.dir", workingDirectory);
        }
        click("stopServerMenu");
        assertTrue(this.<JTextArea>get("consoleOutput").getText().contains("+++Server Stopped!+++"));
    }

    @Test
    public void sendMovesNxtFromTheChosenAccountToAnother() throws Exception {
        addAccount(GENESIS_PHRASE, "Main");
        addAccount("second phrase", "Second");
        assertTrue(send(GENESIS, GENESIS_PHRASE, SECOND, "250", null).startsWith("{\"transaction\":"));
        // The Receive screen is opened again so that the balances are read after the send. Row 0
        // is Main: 100000 − 250 − 1 = 99749.00. Row 1 is Second: 250.00.
        click("receiveButton");
        assertEquals("99749.00", cell("AccountsTable", 0, 2));
        assertEquals("250.00", cell("AccountsTable", 1, 2));
    }

    @Test
    public void aMessageIsListedOnceAgainstItsOwnTransaction() throws Exception {
        addAccount(GENESIS_PHRASE, "Main");
        watchAccount("Friend", "123");
        String money = send(GENESIS, GENESIS_PHRASE, "123", "5", "hello there").split("\"")[3];
        send(GENESIS, GENESIS_PHRASE, "123", "7", null);

        transactionsOf("123");
        // Two sends give three transaction rows, because the send with a message adds one more
        // transaction. The single message row's id in column 2 differs from the payment's id.
        assertEquals(3, rows("transactionsTable"));
        assertEquals(1, rows("ArbitraryMsgTable"));
        assertEquals("hello there", cell("ArbitraryMsgTable", 0, 3));
        assertNotEquals(money, cell("ArbitraryMsgTable", 0, 2));
    }

    @Test
    public void aMessageAloneArrivesInHex() throws Exception {
        addAccount(GENESIS_PHRASE, "Main");
        watchAccount("Friend", "123");
        choose("encryptComboBox", "HEX");
        // null means no dialog followed the confirmation.
        assertNull(send(GENESIS, GENESIS_PHRASE, "123", "0", "hi"));

        transactionsOf("123");
        assertEquals("0", cell("transactionsTable", 0, 2));
        // In HEX mode the text "hi" is listed as the hex of its bytes, 0x68 0x69.
        assertEquals("6869", cell("ArbitraryMsgTable", 0, 3));
    }

    @Test
    public void aliasesListsEveryAliasOfTheChosenAccount() throws Exception {
        addAccount(GENESIS_PHRASE, "Main");
        click("aliasButton");
        assertEquals(0, rows("aliasTable"));

        // Both aliases are assigned with the genesis phrase. Choosing that account lists them,
        // with "work" in row 1, column 0 holding the alias and column 1 its URI.
        assignAlias(GENESIS_PHRASE, "home", "www.example");
        assignAlias(GENESIS_PHRASE, "work", "work.example");
        choose("ALaccountListComboBox", GENESIS);
        assertEquals(2, rows("aliasTable"));
        assertEquals("work", cell("aliasTable", 1, 0));
        assertEquals("work.example", cell("aliasTable", 1, 1));
    }

    @Test
    public void sendRefusesMoreThanTheSendersBalanceAndAnEmptySender() throws Exception {
        addAccount(GENESIS_PHRASE, "Main");
        addAccount("second phrase", "Second");
        // 200000 exceeds the 100000 balance and is refused by the form's own check. The Second
        // account holds nothing, so it is refused with or without a message.
        assertEquals("Account balance is lower than amount entered!", send(GENESIS, GENESIS_PHRASE, "123", "200000", null));
        assertEquals("Not enough fund!", send(SECOND, "second phrase", "123", "1", null));
        assertEquals("Not enough fund!", send(SECOND, "second phrase", "123", "1", "hello there"));
    }

    @Test
    public void overviewTotalFollowsTheBalancesAfterASend() throws Exception {
        addAccount(GENESIS_PHRASE, "Main");
        send(GENESIS, GENESIS_PHRASE, "123", "100", null);
        click("receiveButton");
        click("overviewButton");
        // 100000 − 100 − 1 = 99899. This label shows one decimal, unlike the table's two.
        assertEquals("99899.0", this.<JLabel>get("totalBalanceLabelNXT").getText());
    }
}
