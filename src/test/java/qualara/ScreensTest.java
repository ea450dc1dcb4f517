/*
 * Checks the form's fixed screens: the title, the starting Console screen with the node's start
 * line, the File menu switching panels, the About dialog and the translators message.
 */
package qualara;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.swing.JDialog;
import javax.swing.JTextArea;
import org.junit.Test;

public class ScreensTest extends FormDriver {

    /**
     * All the panels the File menu switches between. assertOnlyShowing expects exactly one of them
     * visible.
     */
    static final String[] PANELS = {"OverviewPanel", "ConsolePanel", "SendPanel", "ReceivePanel",
        "TransactionsPanel", "AliasesPanel", "PeersPanel", "BlocksPanel"};

    void assertOnlyShowing(String panel) throws Exception {
        for (String other : PANELS) {
            // The panel name is the assertion message, so a failure names the panel in the wrong
            // state.
            assertEquals(other, other.equals(panel), showing(other));
        }
    }

    @Test
    public void startsOnTheConsoleScreenWithTheNodesStartLine() throws Exception {
        assertEquals("QualaRa: eco system", form.getTitle());
        // Menu 0 is the File menu, whose second item must read Console.
        assertEquals("Console", form.getJMenuBar().getMenu(0).getItem(1).getText());
        assertOnlyShowing("ConsolePanel");
        assertTrue(this.<JTextArea>get("consoleOutput").getText().contains("NXT node stand-in listening on http://localhost:7874/nxt"));
    }

    @Test
    public void eachFileMenuItemShowsItsOwnScreen() throws Exception {
        String[][] items = {{"overviewMenu", "OverviewPanel"}, {"sendMenu", "SendPanel"}, {"receiveMenu", "ReceivePanel"},
            {"transactionsMenu", "TransactionsPanel"}, {"aliasMenu", "AliasesPanel"}, {"consoleMenu", "ConsolePanel"}};
        for (String[] item : items) {
            click(item[0]);
            assertOnlyShowing(item[1]);
        }
    }

    @Test
    public void aboutQualaraOpensItsDialog() throws Exception {
        click("aboutQualaraMenuItem");
        assertTrue(this.<JDialog>get("aboutClieNXTdialog").isShowing());
    }

    @Test
    public void othersShowsTheTranslatorsMessage() throws Exception {
        // dismiss answers the message dialog opened by the click and returns its text.
        assertEquals("Volunteer Translators are very welcome to contribute!", dismiss(clickLater("othersMenuItemItem")));
    }
}
