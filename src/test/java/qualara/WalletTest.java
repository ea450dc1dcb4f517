/*
 * Each test runs against a fresh form and node, with lib/accounts deleted before and after. It
 * checks both what the screens show and what the form wrote to lib/accounts, read back through
 * JCTable. Balances and answers come from the node, so the expected numbers follow from the
 * genesis account's 100000.
 */
package qualara;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.digitalscores.jcdatabase.JCRow;
import com.digitalscores.jcdatabase.JCTable;
import javax.swing.JLabel;
import javax.swing.JTable;
import org.junit.Test;

/** The jobs that rest on the node: accounts, balances, transactions, aliases and the Overview's prices. */
public class WalletTest extends FormDriver {

    @Test
    public void addAccountListsAndStoresItOnce() throws Exception {
        // null means adding raised no dialog. The own account is stored with Flag "1" and the
        // balance shown.
        assertNull(addAccount(GENESIS_PHRASE, "Main"));
        assertEquals("Main", cell("AccountsTable", 0, 0));
        assertEquals(GENESIS, cell("AccountsTable", 0, 1));
        assertEquals("100000.00", cell("AccountsTable", 0, 2));
        JCRow[] stored = new JCTable("lib/accounts").select("Account_Number", "=", GENESIS);
        assertEquals("1", stored[0].getString("Flag"));
        assertEquals("100000.00", stored[0].getString("Balance"));

        // The same phrase under another label is refused, and the table keeps a single row.
        assertEquals("Account is already listed!", addAccount(GENESIS_PHRASE, "Again"));
        assertEquals(1, rows("AccountsTable"));
    }

    @Test
    public void watchedAccountIsListedAndRemovedOnlyWhenSelected() throws Exception {
        watchAccount("Friend", "123");
        assertEquals("Friend", cell("AccountsTable", 0, 0));
        assertEquals("0.00", cell("AccountsTable", 0, 2));
        // A watched account is stored with Flag "0".
        assertEquals("0", new JCTable("lib/accounts").select("Account_Number", "=", "123")[0].getString("Flag"));

        // With no row selected, Remove leaves the account in place.
        click("RemoveAccountButton");
        assertEquals(1, rows("AccountsTable"));
        JTable table = get("AccountsTable");
        // The selection is made on the event thread and awaited before the second click. That
        // click removes both the table row and the stored row.
        later(() -> table.setRowSelectionInterval(0, 0)).get();
        click("RemoveAccountButton");
        assertEquals(0, rows("AccountsTable"));
        assertEquals(0, new JCTable("lib/accounts").select().length);
    }

    @Test
    public void receiveListsTheStoredAccountsWithLiveBalances() throws Exception {
        // The first form and its node are stopped so that a row can be written to the file before
        // a new form reads it. The stored balance 5.00 is stale on purpose.
        closeForm();
        JCTable stored = new JCTable("lib/accounts");
        JCRow row = new JCRow(stored);
        row.setString("Label", "Main");
        row.setString("Account_Number", GENESIS);
        row.setString("Balance", "5.00");
        row.setString("Flag", "1");
        stored.insert(row);
        start();

        click("receiveButton");
        assertEquals("Main", cell("AccountsTable", 0, 0));
        // The Receive screen shows 100000.00, not the stored 5.00, so the balance comes from the
        // node.
        assertEquals("100000.00", cell("AccountsTable", 0, 2));
    }

    @Test
    public void transactionsListTheChosenAccountsTransactions() throws Exception {
        addAccount(GENESIS_PHRASE, "Main");
        watchAccount("Friend", "123");
        send(GENESIS, GENESIS_PHRASE, "123", "250", null);

        assertNull(transactionsOf("123"));
        assertEquals(1, rows("transactionsTable"));
        // Regular expressions, each of which must match the whole cell text. Columns 5 and 7
        // accept any digits.
        String[] expected = {GENESIS, "123", "250", "1", "0", "\\d+", "1440", "\\d+"};
        for (int column = 0; column < expected.length; column++) {
            assertTrue(cell("transactionsTable", 0, column).toString().matches(expected[column]));
        }
        assertEquals(0, rows("ArbitraryMsgTable"));
    }

    @Test
    public void anAccountTheNodeHasNeverSeenHasNoTransactionsOnEveryVisit() throws Exception {
        watchAccount("Stranger", "999");
        // Asked twice, to check that a second visit still gives the message rather than an empty
        // or changed table.
        assertTrue(transactionsOf("999").startsWith("No Transactions made!"));
        assertTrue(transactionsOf("999").startsWith("No Transactions made!"));
    }

    @Test
    public void assigningAnAliasShowsTheNodesAnswer() throws Exception {
        // The whole label text must be a JSON object holding only a numeric transaction id.
        assertTrue(assignAlias(GENESIS_PHRASE, "home", "www.example").matches("\\{\"transaction\":\"\\d+\"}"));
    }

    @Test
    public void anAliasOfAnotherAccountIsRefused() throws Exception {
        addAccount(GENESIS_PHRASE, "Main");
        send(GENESIS, GENESIS_PHRASE, "4029182113335121131", "10", null);
        assignAlias(GENESIS_PHRASE, "home", "www.example");
        // The second phrase tries to take the alias "home" already held by the genesis account.
        // The node's error 8 answer is shown unchanged.
        assertEquals("{\"errorCode\":8,\"errorDescription\":\"Alias is already owned by another account\"}",
                assignAlias("qualara forger", "home", "www.other.example"));
    }

    @Test
    public void theNodeRefusesAnAmountThatIsNotWholeOrNotCoveredWithTheFee() throws Exception {
        addAccount(GENESIS_PHRASE, "Main");
        // 1.5 is not a whole amount, giving error 4. 100000 equals the whole balance and leaves
        // nothing for the fee, giving error 6.
        assertEquals("{\"errorCode\":4,\"errorDescription\":\"Incorrect amount\"}", send(GENESIS, GENESIS_PHRASE, "123", "1.5", null));
        assertEquals("{\"errorCode\":6,\"errorDescription\":\"Not enough funds\"}", send(GENESIS, GENESIS_PHRASE, "123", "100000", null));
    }

    @Test
    public void overviewPricesTheOwnAccounts() throws Exception {
        addAccount(GENESIS_PHRASE, "Main");
        watchAccount("Friend", "123");
        click("overviewButton");
        assertEquals("100000.0", this.<JLabel>get("totalBalanceLabelNXT").getText());
        // The totals are the balance times the prices: 100000 × 0.00005 = 5 BTC and 100000 × 0.04
        // = 4000 USD. The deltas allow for double rounding.
        assertEquals("0.00005", this.<JLabel>get("NxtBtcLabel").getText());
        assertEquals(0.04, value("NxtUsdLabel"), 1e-12);
        assertEquals(5, value("totalBalanceLabelBTC"), 1e-9);
        assertEquals(4000, value("totalBalanceLabelUSD"), 1e-6);
    }

    /**
     * Parses the label's text as a double, so a non-numeric label fails the test with
     * NumberFormatException.
     */
    double value(String label) throws Exception {
        return Double.parseDouble(this.<JLabel>get(label).getText());
    }
}
