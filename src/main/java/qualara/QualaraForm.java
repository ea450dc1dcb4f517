/*
 * Runs the desktop wallet window for a locally launched NXT node. On startup it spawns the node as
 * a child process and copies its output into a console panel. After that it talks to the node's
 * HTTP API with GET requests built from form fields. Eight panels share one area through an
 * overlay layout, and every navigation handler makes exactly one of them visible. Account rows
 * live in a JCTable store where Flag 1 marks accounts added by passphrase and Flag 0 marks watched
 * ones, and that flag decides which accounts the send, alias and overview views use. Replies are
 * split on punctuation and read by token position, and the balances getBalance fetches are kept in
 * shared fields that the send checks read later.
 */
package qualara;

import com.digitalscores.jcdatabase.JCRow;
import com.digitalscores.jcdatabase.JCTable;

import java.awt.Color;
import java.awt.Component;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Toolkit;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Scanner;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.DefaultListModel;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableModel;

/**
 * Main JFrame for QualaRa
 */
public class QualaraForm extends javax.swing.JFrame {

    /**
     * Passphrase typed into the unlock dialog; both unlock handlers write it just before calling
     * unlockAccount, which URL-encodes it into the account-id request.
     */
    private String passPhrases;
    private int selectedIndex;
    /**
     * Replaced by a fresh empty model on every getBlocks call, so the blocks table only ever holds
     * the one block row from the latest call.
     */
    DefaultTableModel tableModelBlock;

    /**
     * Widgets must exist before init runs, because init toggles the panels, selects the console
     * toggle and starts the node, and all of these touch fields that initComponents creates.
     */
    public QualaraForm() {
        initComponents();
        init();
    }
    
    /**
     * Shows the window before the node is launched, so the console panel is already on screen
     * while the reader thread starts appending output. The 800 by 700 size replaces the 640 by 480
     * preferred size that pack applied, and setLocationRelativeTo(null) centers the frame on the
     * screen.
     */
    private void init(){
        this.setTitle("QualaRa: eco system");
        this.setSize(800, 700);
        this.setLocationRelativeTo(null);
        this.setVisible(true);
        // Console is the starting view, matching the console toggle selected next; the hides below
        // leave it as the only visible panel in the overlay.
        ConsolePanel.setVisible(true);
        this.consoleButton.setSelected(true);
        // Runs once per window. serverRunning becomes 1 only if the process actually starts, and
        // the exit, close and stop handlers test that flag before destroying the process.
        startServer();
        TransactionsPanel.setVisible(false);
        SendPanel.setVisible(false);
        ReceivePanel.setVisible(false);
        PeersPanel.setVisible(false);
        BlocksPanel.setVisible(false);
        AliasesPanel.setVisible(false);
        OverviewPanel.setVisible(false);
        // The icon is read from the classpath; if getResource finds nothing it returns null, and
        // the Toolkit call is still made with that argument.
        setIconImage(Toolkit.getDefaultToolkit().getImage(getClass().getResource("/images/nxticon.png")));
    }

    /**
     * Creates every widget and wires each listener to its handler method. It lays out the main
     * window plus four secondary windows: the unlock dialog, the preferences frame, the about
     * dialog and the watch dialog. Those windows stay hidden until their handlers size and show
     * them. All visible texts come from the qualara/Bundle resource bundle.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        UnlockDialog = new javax.swing.JDialog();
        jPanel1 = new javax.swing.JPanel();
        SubmitPassButton = new javax.swing.JButton();
        jLabel1 = new javax.swing.JLabel();
        accountPassField = new javax.swing.JPasswordField();
        jLabel4 = new javax.swing.JLabel();
        labelofAccount = new javax.swing.JTextField();
        preferencesFrame = new javax.swing.JFrame();
        jCheckBox1 = new javax.swing.JCheckBox();
        jCheckBox2 = new javax.swing.JCheckBox();
        jCheckBox3 = new javax.swing.JCheckBox();
        jLabel12 = new javax.swing.JLabel();
        aboutClieNXTdialog = new javax.swing.JDialog();
        jLabel17 = new javax.swing.JLabel();
        jLabel18 = new javax.swing.JLabel();
        jScrollPane9 = new javax.swing.JScrollPane();
        jScrollPane8 = new javax.swing.JScrollPane();
        jTextArea1 = new javax.swing.JTextArea();
        ToolbarButtonGroup = new javax.swing.ButtonGroup();
        WatchlistDialog = new javax.swing.JDialog();
        jPanel2 = new javax.swing.JPanel();
        watchAccountNumberField = new javax.swing.JTextField();
        jLabel6 = new javax.swing.JLabel();
        watchAccountLabelField = new javax.swing.JTextField();
        jLabel5 = new javax.swing.JLabel();
        watchAccountSubmitButton = new javax.swing.JButton();
        MainToolbar = new javax.swing.JToolBar();
        overviewButton = new javax.swing.JToggleButton();
        consoleButton = new javax.swing.JToggleButton();
        sendButton = new javax.swing.JToggleButton();
        receiveButton = new javax.swing.JToggleButton();
        transactionsButton = new javax.swing.JToggleButton();
        aliasButton = new javax.swing.JToggleButton();
        assetexchangeButton = new javax.swing.JToggleButton();
        votingButton = new javax.swing.JToggleButton();
        filler1 = new javax.swing.Box.Filler(new java.awt.Dimension(0, 0), new java.awt.Dimension(0, 0), new java.awt.Dimension(32767, 0));
        MainPanel = new javax.swing.JPanel();
        ConsolePanel = new javax.swing.JPanel();
        consoleScrollPane = new javax.swing.JScrollPane();
        consoleOutput = new javax.swing.JTextArea();
        SendPanel = new javax.swing.JPanel();
        receiverAddressField = new javax.swing.JTextField();
        receiverLabel = new javax.swing.JLabel();
        amountNxtField = new javax.swing.JTextField();
        amountLabel = new javax.swing.JLabel();
        feeField = new javax.swing.JSpinner();
        feeLabel = new javax.swing.JLabel();
        deadlineField = new javax.swing.JTextField();
        passphraseField = new javax.swing.JPasswordField();
        sendNxtButton = new javax.swing.JButton();
        jLabel11 = new javax.swing.JLabel();
        deadlineLabel = new javax.swing.JLabel();
        senderAddressComboBox = new javax.swing.JComboBox<String>();
        senderLabel = new javax.swing.JLabel();
        attachMessageCheckBox = new javax.swing.JCheckBox();
        jScrollPane3 = new javax.swing.JScrollPane();
        inputMessageField = new javax.swing.JTextArea();
        encryptComboBox = new javax.swing.JComboBox<String>();
        jLabel2 = new javax.swing.JLabel();
        jLabel3 = new javax.swing.JLabel();
        TransactionsPanel = new javax.swing.JPanel();
        TransactionsScrollPane = new javax.swing.JScrollPane();
        transactionsTable = new javax.swing.JTable();
        transactionsSeparator = new javax.swing.JSeparator();
        MessagesScrollPane = new javax.swing.JScrollPane();
        ArbitraryMsgTable = new javax.swing.JTable();
        TXaccountListCombobox = new javax.swing.JComboBox<String>();
        jLabel7 = new javax.swing.JLabel();
        ReceivePanel = new javax.swing.JPanel();
        accountsSeparator = new javax.swing.JSeparator();
        AccountsTableScrollPane = new javax.swing.JScrollPane();
        AccountsTable = new javax.swing.JTable();
        AddAccountButton = new javax.swing.JButton();
        RemoveAccountButton = new javax.swing.JButton();
        WatchAccountButton = new javax.swing.JButton();
        PeersPanel = new javax.swing.JPanel();
        jScrollPane5 = new javax.swing.JScrollPane();
        peersTable = new javax.swing.JTable();
        BlocksPanel = new javax.swing.JPanel();
        jScrollPane7 = new javax.swing.JScrollPane();
        BlocksTable = new javax.swing.JTable();
        AliasesPanel = new javax.swing.JPanel();
        jScrollPane10 = new javax.swing.JScrollPane();
        aliasTable = new javax.swing.JTable();
        aliasField = new javax.swing.JTextField();
        jLabel16 = new javax.swing.JLabel();
        uriField = new javax.swing.JTextField();
        jLabel19 = new javax.swing.JLabel();
        assignAliasButton = new javax.swing.JButton();
        aliasFeeSpinner = new javax.swing.JSpinner();
        jLabel20 = new javax.swing.JLabel();
        ALaccountListComboBox = new javax.swing.JComboBox<String>();
        jLabel8 = new javax.swing.JLabel();
        aliasAccountPassphrase = new javax.swing.JPasswordField();
        jLabel9 = new javax.swing.JLabel();
        deadlineAliasField = new javax.swing.JTextField();
        jLabel10 = new javax.swing.JLabel();
        outputL = new javax.swing.JLabel();
        OverviewPanel = new javax.swing.JPanel();
        jPanel3 = new javax.swing.JPanel();
        jPanel4 = new javax.swing.JPanel();
        jLabel13 = new javax.swing.JLabel();
        jLabel14 = new javax.swing.JLabel();
        totalBalanceLabelNXT = new javax.swing.JLabel();
        jLabel23 = new javax.swing.JLabel();
        totalBalanceLabelBTC = new javax.swing.JLabel();
        totalBalanceLabelUSD = new javax.swing.JLabel();
        jLabel24 = new javax.swing.JLabel();
        jPanel5 = new javax.swing.JPanel();
        jLabel15 = new javax.swing.JLabel();
        jLabel21 = new javax.swing.JLabel();
        jLabel22 = new javax.swing.JLabel();
        NxtBtcLabel = new javax.swing.JLabel();
        NxtUsdLabel = new javax.swing.JLabel();
        jLabel25 = new javax.swing.JLabel();
        MenuBar = new javax.swing.JMenuBar();
        FileMenu = new javax.swing.JMenu();
        overviewMenu = new javax.swing.JMenuItem();
        consoleMenu = new javax.swing.JMenuItem();
        sendMenu = new javax.swing.JMenuItem();
        receiveMenu = new javax.swing.JMenuItem();
        transactionsMenu = new javax.swing.JMenuItem();
        aliasMenu = new javax.swing.JMenuItem();
        peersMenu = new javax.swing.JMenuItem();
        blocksMenu = new javax.swing.JMenuItem();
        stopServerMenu = new javax.swing.JMenuItem();
        exitMenuItem = new javax.swing.JMenuItem();
        settingsMenu = new javax.swing.JMenu();
        languagesMenuItem = new javax.swing.JMenu();
        englishMenuItemItem = new javax.swing.JCheckBoxMenuItem();
        othersMenuItemItem = new javax.swing.JMenuItem();
        preferencesMenuItem = new javax.swing.JMenuItem();
        aboutMenu = new javax.swing.JMenu();
        aboutNxtMenuItem = new javax.swing.JMenuItem();
        aboutQualaraMenuItem = new javax.swing.JMenuItem();

        // Application modality makes the unlock dialog block the main window while it is open.
        // DISPOSE_ON_CLOSE releases it when closed, and AddAccountButtonActionPerformed sets the
        // same two properties again each time.
        UnlockDialog.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        UnlockDialog.setModalityType(java.awt.Dialog.ModalityType.APPLICATION_MODAL);
        UnlockDialog.setResizable(false);

        // Every label, button text and tooltip below is looked up by key in this bundle.
        // ResourceBundle.getString throws MissingResourceException for an absent key, which would
        // abort the constructor before the window appears.
        ResourceBundle bundle = ResourceBundle.getBundle("qualara/Bundle"); // NOI18N
        SubmitPassButton.setText(bundle.getString("QualaraForm.SubmitPassButton.text")); // NOI18N
        // The submit button and pressing Enter in the passphrase field (next listener) both store
        // the passphrase and call unlockAccount. Only the button handler also clears the
        // passphrase and label fields.
        SubmitPassButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                SubmitPassButtonActionPerformed(evt);
            }
        });

        jLabel1.setText(bundle.getString("QualaraForm.jLabel1.text")); // NOI18N

        accountPassField.setText(bundle.getString("QualaraForm.accountPassField.text")); // NOI18N
        accountPassField.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                accountPassFieldActionPerformed(evt);
            }
        });

        jLabel4.setText(bundle.getString("QualaraForm.jLabel4.text")); // NOI18N

        labelofAccount.setText(bundle.getString("QualaraForm.labelofAccount.text")); // NOI18N
        labelofAccount.setToolTipText(bundle.getString("QualaraForm.labelofAccount.toolTipText")); // NOI18N

        // Labels in one column and fields in another, with the submit button indented 115 pixels
        // underneath. The field column starts at 215 pixels wide and may grow.
        javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(jLabel1)
                            .addComponent(jLabel4))
                        .addGap(18, 18, 18)
                        .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                            .addComponent(labelofAccount, javax.swing.GroupLayout.DEFAULT_SIZE, 215, Short.MAX_VALUE)
                            .addComponent(accountPassField)))
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGap(115, 115, 115)
                        .addComponent(SubmitPassButton)))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(labelofAccount, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel4))
                .addGap(18, 18, 18)
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel1)
                    .addComponent(accountPassField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addComponent(SubmitPassButton)
                .addContainerGap())
        );

        javax.swing.GroupLayout UnlockDialogLayout = new javax.swing.GroupLayout(UnlockDialog.getContentPane());
        UnlockDialog.getContentPane().setLayout(UnlockDialogLayout);
        UnlockDialogLayout.setHorizontalGroup(
            UnlockDialogLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(UnlockDialogLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel1, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );
        UnlockDialogLayout.setVerticalGroup(
            UnlockDialogLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(UnlockDialogLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel1, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );

        // APPLICATION_EXCLUDE keeps the preferences frame usable even while an application-modal
        // dialog such as the unlock dialog is showing.
        preferencesFrame.setModalExclusionType(java.awt.Dialog.ModalExclusionType.APPLICATION_EXCLUDE);

        // No listeners are attached to these three check boxes here; only the first one starts
        // checked.
        jCheckBox1.setSelected(true);
        jCheckBox1.setText(bundle.getString("QualaraForm.jCheckBox1.text")); // NOI18N

        jCheckBox2.setText(bundle.getString("QualaraForm.jCheckBox2.text")); // NOI18N

        jCheckBox3.setText(bundle.getString("QualaraForm.jCheckBox3.text")); // NOI18N

        jLabel12.setText(bundle.getString("QualaraForm.jLabel12.text")); // NOI18N

        javax.swing.GroupLayout preferencesFrameLayout = new javax.swing.GroupLayout(preferencesFrame.getContentPane());
        preferencesFrame.getContentPane().setLayout(preferencesFrameLayout);
        preferencesFrameLayout.setHorizontalGroup(
            preferencesFrameLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(preferencesFrameLayout.createSequentialGroup()
                .addGap(15, 15, 15)
                .addGroup(preferencesFrameLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel12)
                    .addComponent(jCheckBox3)
                    .addComponent(jCheckBox2)
                    .addComponent(jCheckBox1))
                .addContainerGap(174, Short.MAX_VALUE))
        );
        preferencesFrameLayout.setVerticalGroup(
            preferencesFrameLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(preferencesFrameLayout.createSequentialGroup()
                .addGap(19, 19, 19)
                .addComponent(jCheckBox1)
                .addGap(18, 18, 18)
                .addComponent(jCheckBox2)
                .addGap(18, 18, 18)
                .addComponent(jCheckBox3)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 151, Short.MAX_VALUE)
                .addComponent(jLabel12)
                .addContainerGap())
        );

        jLabel17.setText(bundle.getString("QualaraForm.jLabel17.text")); // NOI18N

        jLabel18.setText(bundle.getString("QualaraForm.jLabel18.text")); // NOI18N

        jTextArea1.setColumns(20);
        jTextArea1.setLineWrap(true);
        jTextArea1.setRows(5);
        jTextArea1.setText(bundle.getString("QualaraForm.jTextArea1.text")); // NOI18N
        jScrollPane8.setViewportView(jTextArea1);

        // The about text's scroll pane is itself placed inside a second scroll pane, and the about
        // dialog's layout fixes the outer one at 379 by 117.
        jScrollPane9.setViewportView(jScrollPane8);

        javax.swing.GroupLayout aboutClieNXTdialogLayout = new javax.swing.GroupLayout(aboutClieNXTdialog.getContentPane());
        aboutClieNXTdialog.getContentPane().setLayout(aboutClieNXTdialogLayout);
        aboutClieNXTdialogLayout.setHorizontalGroup(
            aboutClieNXTdialogLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(aboutClieNXTdialogLayout.createSequentialGroup()
                .addGap(32, 32, 32)
                .addGroup(aboutClieNXTdialogLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jScrollPane9, javax.swing.GroupLayout.PREFERRED_SIZE, 379, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel17)
                    .addComponent(jLabel18))
                .addContainerGap(63, Short.MAX_VALUE))
        );
        aboutClieNXTdialogLayout.setVerticalGroup(
            aboutClieNXTdialogLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(aboutClieNXTdialogLayout.createSequentialGroup()
                .addGap(26, 26, 26)
                .addComponent(jLabel17)
                .addGap(18, 18, 18)
                .addComponent(jLabel18)
                .addGap(18, 18, 18)
                .addComponent(jScrollPane9, javax.swing.GroupLayout.PREFERRED_SIZE, 117, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(37, Short.MAX_VALUE))
        );

        watchAccountNumberField.setText(bundle.getString("QualaraForm.watchAccountNumberField.text")); // NOI18N
        // Pressing Enter in the account-number field runs the same store-and-close steps as the
        // watch submit button.
        watchAccountNumberField.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                watchAccountNumberFieldActionPerformed(evt);
            }
        });

        jLabel6.setText(bundle.getString("QualaraForm.jLabel6.text")); // NOI18N

        watchAccountLabelField.setText(bundle.getString("QualaraForm.watchAccountLabelField.text")); // NOI18N
        watchAccountLabelField.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                watchAccountLabelFieldActionPerformed(evt);
            }
        });

        jLabel5.setText(bundle.getString("QualaraForm.jLabel5.text")); // NOI18N

        watchAccountSubmitButton.setText(bundle.getString("QualaraForm.watchAccountSubmitButton.text")); // NOI18N
        // The submit button fetches the watched account's balance, stores a Flag 0 row and closes
        // the watch dialog.
        watchAccountSubmitButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                watchAccountSubmitButtonActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout jPanel2Layout = new javax.swing.GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(jLabel5)
                            .addComponent(jLabel6))
                        .addGap(18, 18, Short.MAX_VALUE)
                        .addGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(watchAccountNumberField, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.PREFERRED_SIZE, 215, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(watchAccountLabelField, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.PREFERRED_SIZE, 215, javax.swing.GroupLayout.PREFERRED_SIZE)))
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addGap(100, 100, 100)
                        .addComponent(watchAccountSubmitButton)))
                .addContainerGap())
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel5)
                    .addComponent(watchAccountLabelField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel6)
                    .addComponent(watchAccountNumberField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addComponent(watchAccountSubmitButton)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        javax.swing.GroupLayout WatchlistDialogLayout = new javax.swing.GroupLayout(WatchlistDialog.getContentPane());
        WatchlistDialog.getContentPane().setLayout(WatchlistDialogLayout);
        WatchlistDialogLayout.setHorizontalGroup(
            WatchlistDialogLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(WatchlistDialogLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel2, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );
        WatchlistDialogLayout.setVerticalGroup(
            WatchlistDialogLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(WatchlistDialogLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel2, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );

        // EXIT_ON_CLOSE ends the JVM, but the window listener added next runs first. Through
        // formWindowClosing it destroys the node process, which would otherwise keep running after
        // the JVM exits.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setFont(new java.awt.Font("Verdana", 0, 10)); // NOI18N
        // This preferred size only feeds pack at the end of this method; init then resizes the
        // frame to 800 by 700.
        setPreferredSize(new java.awt.Dimension(640, 480));
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                formWindowClosing(evt);
            }
        });

        MainToolbar.setFloatable(false);
        MainToolbar.setRollover(true);

        // All eight toolbar toggles join one ButtonGroup, so selecting one deselects the rest. The
        // group tracks only selection, and each toggle's action handler is what swaps the visible
        // panel.
        ToolbarButtonGroup.add(overviewButton);
        overviewButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/1390519777_home.png"))); // NOI18N
        overviewButton.setText(bundle.getString("QualaraForm.overviewButton.text")); // NOI18N
        overviewButton.setFocusable(false);
        overviewButton.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        overviewButton.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        overviewButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                overviewButtonActionPerformed(evt);
            }
        });
        MainToolbar.add(overviewButton);

        ToolbarButtonGroup.add(consoleButton);
        consoleButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/1390519591_console.png"))); // NOI18N
        consoleButton.setText(bundle.getString("QualaraForm.consoleButton.text")); // NOI18N
        consoleButton.setFocusable(false);
        consoleButton.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        consoleButton.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        // Each active toggle gets both a change listener and an action listener. The change
        // handlers do nothing, so all switching work is in the action handlers.
        consoleButton.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                consoleButtonStateChanged(evt);
            }
        });
        consoleButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                consoleButtonActionPerformed(evt);
            }
        });
        MainToolbar.add(consoleButton);

        ToolbarButtonGroup.add(sendButton);
        sendButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/cash_sending0-32.png"))); // NOI18N
        sendButton.setText(bundle.getString("QualaraForm.sendButton.text")); // NOI18N
        sendButton.setFocusable(false);
        sendButton.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        sendButton.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        sendButton.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                sendButtonStateChanged(evt);
            }
        });
        sendButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                sendButtonActionPerformed(evt);
            }
        });
        MainToolbar.add(sendButton);

        ToolbarButtonGroup.add(receiveButton);
        receiveButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/cash_receiving0-32.png"))); // NOI18N
        receiveButton.setText(bundle.getString("QualaraForm.receiveButton.text")); // NOI18N
        receiveButton.setFocusable(false);
        receiveButton.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        receiveButton.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        receiveButton.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                receiveButtonStateChanged(evt);
            }
        });
        receiveButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                receiveButtonActionPerformed(evt);
            }
        });
        MainToolbar.add(receiveButton);

        ToolbarButtonGroup.add(transactionsButton);
        transactionsButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/1390519724_View_Details.png"))); // NOI18N
        transactionsButton.setText(bundle.getString("QualaraForm.transactionsButton.text")); // NOI18N
        transactionsButton.setFocusable(false);
        transactionsButton.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        transactionsButton.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        transactionsButton.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                transactionsButtonStateChanged(evt);
            }
        });
        transactionsButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                transactionsButtonActionPerformed(evt);
            }
        });
        MainToolbar.add(transactionsButton);

        ToolbarButtonGroup.add(aliasButton);
        aliasButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/1390519798_change_user.png"))); // NOI18N
        aliasButton.setText(bundle.getString("QualaraForm.aliasButton.text")); // NOI18N
        aliasButton.setFocusable(false);
        aliasButton.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        aliasButton.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        aliasButton.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                aliasButtonStateChanged(evt);
            }
        });
        aliasButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                aliasButtonActionPerformed(evt);
            }
        });
        MainToolbar.add(aliasButton);

        ToolbarButtonGroup.add(assetexchangeButton);
        assetexchangeButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/1390519701_handshake.png"))); // NOI18N
        assetexchangeButton.setText(bundle.getString("QualaraForm.assetexchangeButton.text")); // NOI18N
        assetexchangeButton.setToolTipText(bundle.getString("QualaraForm.assetexchangeButton.toolTipText")); // NOI18N
        // The asset exchange and voting toggles are created disabled and get no listeners, so they
        // can neither be selected nor switch panels.
        assetexchangeButton.setEnabled(false);
        assetexchangeButton.setFocusable(false);
        assetexchangeButton.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        assetexchangeButton.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        MainToolbar.add(assetexchangeButton);

        ToolbarButtonGroup.add(votingButton);
        votingButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/1390519759_checked_checkbox.png"))); // NOI18N
        votingButton.setText(bundle.getString("QualaraForm.votingButton.text")); // NOI18N
        votingButton.setToolTipText(bundle.getString("QualaraForm.votingButton.toolTipText")); // NOI18N
        votingButton.setEnabled(false);
        votingButton.setFocusable(false);
        votingButton.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        votingButton.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        MainToolbar.add(votingButton);
        // filler1 has zero minimum and preferred width but an unbounded maximum width, so it takes
        // the toolbar's spare space and keeps the buttons packed to the left.
        MainToolbar.add(filler1);

        // OverlayLayout stacks the eight panels added below in the same area, and which one shows
        // depends on visibility. That is why each navigation handler sets all eight flags. A panel
        // added here must also be hidden by every one of those handlers.
        MainPanel.setLayout(new javax.swing.OverlayLayout(MainPanel));

        // Read-only text area that LogsStreamReader fills with node output; line wrap keeps long
        // log lines within its width. Both unlock handlers treat an empty or blank text here as
        // the node not having started.
        consoleOutput.setEditable(false);
        consoleOutput.setColumns(20);
        consoleOutput.setLineWrap(true);
        consoleOutput.setRows(5);
        consoleScrollPane.setViewportView(consoleOutput);
        consoleOutput.getAccessibleContext().setAccessibleName(bundle.getString("QualaraForm.consoleOutput.AccessibleContext.accessibleName")); // NOI18N
        consoleOutput.getAccessibleContext().setAccessibleDescription(bundle.getString("QualaraForm.consoleOutput.AccessibleContext.accessibleDescription")); // NOI18N

        javax.swing.GroupLayout ConsolePanelLayout = new javax.swing.GroupLayout(ConsolePanel);
        ConsolePanel.setLayout(ConsolePanelLayout);
        ConsolePanelLayout.setHorizontalGroup(
            ConsolePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(ConsolePanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(consoleScrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 620, Short.MAX_VALUE)
                .addContainerGap())
        );
        ConsolePanelLayout.setVerticalGroup(
            ConsolePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(ConsolePanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(consoleScrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 448, Short.MAX_VALUE)
                .addContainerGap())
        );

        // Added first, the console panel sits at the bottom of the overlay's stack; init leaves it
        // as the only visible panel at startup.
        MainPanel.add(ConsolePanel);

        receiverAddressField.setText(bundle.getString("QualaraForm.receiverAddressField.text")); // NOI18N

        receiverLabel.setText(bundle.getString("QualaraForm.receiverLabel.text")); // NOI18N

        amountNxtField.setText(bundle.getString("QualaraForm.amountNxtField.text")); // NOI18N

        amountLabel.setText(bundle.getString("QualaraForm.amountLabel.text")); // NOI18N
        amountLabel.setToolTipText(bundle.getString("QualaraForm.amountLabel.toolTipText")); // NOI18N

        // Fee spinner starts at 1, has minimum 1, no maximum (null) and step 1. The value sent as
        // the transfer fee therefore cannot go below 1.
        feeField.setModel(new javax.swing.SpinnerNumberModel(Integer.valueOf(1), Integer.valueOf(1), null, Integer.valueOf(1)));

        feeLabel.setText(bundle.getString("QualaraForm.feeLabel.text")); // NOI18N
        feeLabel.setToolTipText(bundle.getString("QualaraForm.feeLabel.toolTipText")); // NOI18N

        deadlineField.setText(bundle.getString("QualaraForm.deadlineField.text")); // NOI18N

        passphraseField.setText(bundle.getString("QualaraForm.passphraseField.text")); // NOI18N

        sendNxtButton.setText(bundle.getString("QualaraForm.sendNxtButton.text")); // NOI18N
        sendNxtButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                sendNxtButtonActionPerformed(evt);
            }
        });

        jLabel11.setText(bundle.getString("QualaraForm.jLabel11.text")); // NOI18N

        deadlineLabel.setText(bundle.getString("QualaraForm.deadlineLabel.text")); // NOI18N

        senderAddressComboBox.setToolTipText(bundle.getString("QualaraForm.senderAddressComboBox.toolTipText")); // NOI18N
        senderAddressComboBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                senderAddressComboBoxActionPerformed(evt);
            }
        });

        senderLabel.setText(bundle.getString("QualaraForm.senderLabel.text")); // NOI18N

        // The message box starts checked, so a send takes one of the two message branches by
        // default. attachMessageCheckBoxStateChanged shows the message area and encryption combo
        // only while the box stays checked.
        attachMessageCheckBox.setSelected(true);
        attachMessageCheckBox.setText(bundle.getString("QualaraForm.attachMessageCheckBox.text")); // NOI18N
        attachMessageCheckBox.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                attachMessageCheckBoxStateChanged(evt);
            }
        });
        attachMessageCheckBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                attachMessageCheckBoxActionPerformed(evt);
            }
        });

        inputMessageField.setColumns(20);
        inputMessageField.setRows(5);
        inputMessageField.setToolTipText(bundle.getString("QualaraForm.inputMessageField.toolTipText")); // NOI18N
        jScrollPane3.setViewportView(inputMessageField);

        // The send handler reads this combo's selected index. Index 1 hex-encodes the message with
        // stringToHex. Index 2 only shows a notice, and only in the message-without-money branch.
        // In every case except index 1 the text is sent as typed.
        encryptComboBox.setModel(new javax.swing.DefaultComboBoxModel<String>(new String[] { "Encryption", "HEX", "Curve (underway)" }));

        jLabel2.setText(bundle.getString("QualaraForm.jLabel2.text")); // NOI18N
        jLabel2.setAutoscrolls(true);

        jLabel3.setText(bundle.getString("QualaraForm.jLabel3.text")); // NOI18N

        javax.swing.GroupLayout SendPanelLayout = new javax.swing.GroupLayout(SendPanel);
        SendPanel.setLayout(SendPanelLayout);
        SendPanelLayout.setHorizontalGroup(
            SendPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(SendPanelLayout.createSequentialGroup()
                .addGap(21, 21, 21)
                .addGroup(SendPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel2)
                    .addComponent(jLabel3)
                    .addComponent(passphraseField, javax.swing.GroupLayout.PREFERRED_SIZE, 198, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addGroup(SendPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                        .addGroup(javax.swing.GroupLayout.Alignment.LEADING, SendPanelLayout.createSequentialGroup()
                            .addComponent(attachMessageCheckBox)
                            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(encryptComboBox, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addGroup(javax.swing.GroupLayout.Alignment.LEADING, SendPanelLayout.createSequentialGroup()
                            .addGroup(SendPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                                .addComponent(amountNxtField, javax.swing.GroupLayout.PREFERRED_SIZE, 116, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addComponent(receiverAddressField)
                                .addComponent(senderAddressComboBox, 0, 198, Short.MAX_VALUE)
                                .addComponent(deadlineField)
                                .addComponent(feeField, javax.swing.GroupLayout.DEFAULT_SIZE, 198, Short.MAX_VALUE))
                            .addGap(48, 48, 48)
                            .addGroup(SendPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                .addComponent(receiverLabel)
                                .addComponent(amountLabel)
                                .addComponent(deadlineLabel)
                                .addComponent(feeLabel)
                                .addComponent(senderLabel)
                                .addComponent(jLabel11)))
                        .addComponent(jScrollPane3, javax.swing.GroupLayout.Alignment.LEADING)
                        .addComponent(sendNxtButton, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.PREFERRED_SIZE, 92, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        SendPanelLayout.setVerticalGroup(
            SendPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(SendPanelLayout.createSequentialGroup()
                .addGap(30, 30, 30)
                .addGroup(SendPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(senderAddressComboBox, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(senderLabel))
                .addGap(18, 18, 18)
                .addGroup(SendPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(receiverAddressField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(receiverLabel))
                .addGap(18, 18, 18)
                .addGroup(SendPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(amountNxtField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(amountLabel))
                .addGap(18, 18, 18)
                .addGroup(SendPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(deadlineLabel)
                    .addComponent(deadlineField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addGroup(SendPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(feeLabel)
                    .addComponent(feeField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(9, 9, 9)
                .addGroup(SendPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(passphraseField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel11))
                .addGap(18, 18, 18)
                .addGroup(SendPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(attachMessageCheckBox)
                    .addComponent(encryptComboBox, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addComponent(jScrollPane3, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(sendNxtButton)
                .addGap(18, 18, 18)
                .addComponent(jLabel3)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jLabel2, javax.swing.GroupLayout.PREFERRED_SIZE, 14, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        MainPanel.add(SendPanel);

        // Placeholder model with four empty rows and eight columns; getTransactions replaces it
        // with an empty model before filling rows, so these blanks show only until an account is
        // picked.
        transactionsTable.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {null, null, null, null, null, null, null, null},
                {null, null, null, null, null, null, null, null},
                {null, null, null, null, null, null, null, null},
                {null, null, null, null, null, null, null, null}
            },
            new String [] {
                "Sender", "Receiver", "Amount", "Fee", "Confirms", "Time", "Deadline", "Block"
            }
        ) {
            // Per-column class array makes the table treat all eight columns as String for
            // rendering and editing.
            Class[] types = new Class [] {
                java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.String.class
            };
            public Class getColumnClass(int columnIndex) {
                return types [columnIndex];
            }
        });
        transactionsTable.setCellSelectionEnabled(true);
        TransactionsScrollPane.setViewportView(transactionsTable);

        ArbitraryMsgTable.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {null, null, null, null, null},
                {null, null, null, null, null},
                {null, null, null, null, null},
                {null, null, null, null, null}
            },
            new String [] {
                "Sender", "Receiver", "Transaction", "Message", "Time"
            }
        ));
        MessagesScrollPane.setViewportView(ArbitraryMsgTable);
        // The model just installed has five columns, so this guard holds and all five header
        // titles are taken from the bundle. getTransactions later installs a four-column model
        // with its own titles.
        if (ArbitraryMsgTable.getColumnModel().getColumnCount() > 0) {
            ArbitraryMsgTable.getColumnModel().getColumn(0).setHeaderValue(bundle.getString("QualaraForm.ArbitraryMsgTable.columnModel.title0")); // NOI18N
            ArbitraryMsgTable.getColumnModel().getColumn(1).setHeaderValue(bundle.getString("QualaraForm.ArbitraryMsgTable.columnModel.title1")); // NOI18N
            ArbitraryMsgTable.getColumnModel().getColumn(2).setHeaderValue(bundle.getString("QualaraForm.ArbitraryMsgTable.columnModel.title2")); // NOI18N
            ArbitraryMsgTable.getColumnModel().getColumn(3).setHeaderValue(bundle.getString("QualaraForm.ArbitraryMsgTable.columnModel.title3")); // NOI18N
            ArbitraryMsgTable.getColumnModel().getColumn(4).setHeaderValue(bundle.getString("QualaraForm.ArbitraryMsgTable.columnModel.title4")); // NOI18N
        }

        // Picking an account here loads its transactions through getTransactionIds.
        TXaccountListCombobox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                TXaccountListComboboxActionPerformed(evt);
            }
        });

        jLabel7.setText(bundle.getString("QualaraForm.jLabel7.text")); // NOI18N

        javax.swing.GroupLayout TransactionsPanelLayout = new javax.swing.GroupLayout(TransactionsPanel);
        TransactionsPanel.setLayout(TransactionsPanelLayout);
        TransactionsPanelLayout.setHorizontalGroup(
            TransactionsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(TransactionsPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(TransactionsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(TransactionsScrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 620, Short.MAX_VALUE)
                    .addComponent(transactionsSeparator)
                    .addComponent(MessagesScrollPane)
                    .addGroup(TransactionsPanelLayout.createSequentialGroup()
                        .addComponent(TXaccountListCombobox, javax.swing.GroupLayout.PREFERRED_SIZE, 205, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)
                        .addComponent(jLabel7)
                        .addGap(0, 0, Short.MAX_VALUE)))
                .addContainerGap())
        );
        TransactionsPanelLayout.setVerticalGroup(
            TransactionsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, TransactionsPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(TransactionsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(TXaccountListCombobox, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel7))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(TransactionsScrollPane, javax.swing.GroupLayout.PREFERRED_SIZE, 204, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(transactionsSeparator, javax.swing.GroupLayout.PREFERRED_SIZE, 10, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(MessagesScrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 172, Short.MAX_VALUE)
                .addContainerGap())
        );

        MainPanel.add(TransactionsPanel);

        // The accounts table starts with no rows. readTable installs AccountsTableModel, which
        // unlockAccount, the watch handlers and RemoveAccountButton then edit. Those handlers
        // therefore rely on readTable having run, and both ways of showing this panel call it
        // first.
        AccountsTable.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {

            },
            new String [] {
                "Label", "Account_Number", "Balance"
            }
        ));
        AccountsTableScrollPane.setViewportView(AccountsTable);
        if (AccountsTable.getColumnModel().getColumnCount() > 0) {
            AccountsTable.getColumnModel().getColumn(0).setHeaderValue(bundle.getString("QualaraForm.AccountsTable.columnModel.title0")); // NOI18N
            AccountsTable.getColumnModel().getColumn(1).setHeaderValue(bundle.getString("QualaraForm.AccountsTable.columnModel.title1")); // NOI18N
            AccountsTable.getColumnModel().getColumn(2).setHeaderValue(bundle.getString("QualaraForm.AccountsTable.columnModel.title2")); // NOI18N
        }

        AddAccountButton.setText(bundle.getString("QualaraForm.AddAccountButton.text")); // NOI18N
        AddAccountButton.setToolTipText(bundle.getString("QualaraForm.AddAccountButton.toolTipText")); // NOI18N
        AddAccountButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                AddAccountButtonActionPerformed(evt);
            }
        });

        RemoveAccountButton.setText(bundle.getString("QualaraForm.RemoveAccountButton.text")); // NOI18N
        RemoveAccountButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                RemoveAccountButtonActionPerformed(evt);
            }
        });

        WatchAccountButton.setText(bundle.getString("QualaraForm.WatchAccountButton.text")); // NOI18N
        WatchAccountButton.setToolTipText(bundle.getString("QualaraForm.WatchAccountButton.toolTipText")); // NOI18N
        WatchAccountButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                WatchAccountButtonActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout ReceivePanelLayout = new javax.swing.GroupLayout(ReceivePanel);
        ReceivePanel.setLayout(ReceivePanelLayout);
        ReceivePanelLayout.setHorizontalGroup(
            ReceivePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(ReceivePanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(ReceivePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(ReceivePanelLayout.createSequentialGroup()
                        .addComponent(AddAccountButton, javax.swing.GroupLayout.PREFERRED_SIZE, 89, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)
                        .addComponent(WatchAccountButton, javax.swing.GroupLayout.PREFERRED_SIZE, 89, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)
                        .addComponent(RemoveAccountButton, javax.swing.GroupLayout.PREFERRED_SIZE, 89, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, Short.MAX_VALUE))
                    .addGroup(ReceivePanelLayout.createSequentialGroup()
                        .addGroup(ReceivePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(accountsSeparator)
                            .addComponent(AccountsTableScrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 620, Short.MAX_VALUE))
                        .addContainerGap())))
        );
        ReceivePanelLayout.setVerticalGroup(
            ReceivePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, ReceivePanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(AccountsTableScrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 385, Short.MAX_VALUE)
                .addGap(18, 18, 18)
                .addComponent(accountsSeparator, javax.swing.GroupLayout.PREFERRED_SIZE, 11, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(ReceivePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(AddAccountButton)
                    .addComponent(WatchAccountButton)
                    .addComponent(RemoveAccountButton))
                .addContainerGap())
        );

        MainPanel.add(ReceivePanel);

        // Placeholder peers model; getPeers installs its own model whose column titles differ
        // slightly from these.
        peersTable.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {null, null, null, null, null, null, null, null, null},
                {null, null, null, null, null, null, null, null, null},
                {null, null, null, null, null, null, null, null, null},
                {null, null, null, null, null, null, null, null, null}
            },
            new String [] {
                "Platform", "Application", "Weight", "Hallmark", "State", "Address", "Download vol.", "Version", "Upload vol."
            }
        ));
        jScrollPane5.setViewportView(peersTable);

        javax.swing.GroupLayout PeersPanelLayout = new javax.swing.GroupLayout(PeersPanel);
        PeersPanel.setLayout(PeersPanelLayout);
        PeersPanelLayout.setHorizontalGroup(
            PeersPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(PeersPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jScrollPane5, javax.swing.GroupLayout.DEFAULT_SIZE, 620, Short.MAX_VALUE)
                .addContainerGap())
        );
        PeersPanelLayout.setVerticalGroup(
            PeersPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(PeersPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jScrollPane5, javax.swing.GroupLayout.DEFAULT_SIZE, 448, Short.MAX_VALUE)
                .addContainerGap())
        );

        MainPanel.add(PeersPanel);

        // Placeholder blocks model; getBlocks replaces it with an empty model plus one row for the
        // latest block.
        BlocksTable.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {null, null, null, null, null, null, null, null},
                {null, null, null, null, null, null, null, null},
                {null, null, null, null, null, null, null, null},
                {null, null, null, null, null, null, null, null}
            },
            new String [] {
                "LastBlock", "Height", "Generator", "Time", "NumberOfTransactions", "Total Amount", "Total Fee", "Transactions"
            }
        ));
        jScrollPane7.setViewportView(BlocksTable);

        javax.swing.GroupLayout BlocksPanelLayout = new javax.swing.GroupLayout(BlocksPanel);
        BlocksPanel.setLayout(BlocksPanelLayout);
        BlocksPanelLayout.setHorizontalGroup(
            BlocksPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(BlocksPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jScrollPane7, javax.swing.GroupLayout.DEFAULT_SIZE, 620, Short.MAX_VALUE)
                .addContainerGap())
        );
        BlocksPanelLayout.setVerticalGroup(
            BlocksPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(BlocksPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jScrollPane7, javax.swing.GroupLayout.DEFAULT_SIZE, 448, Short.MAX_VALUE)
                .addContainerGap())
        );

        MainPanel.add(BlocksPanel);

        // Placeholder alias model; getAlias replaces it on every account selection.
        aliasTable.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {null, null},
                {null, null},
                {null, null},
                {null, null}
            },
            new String [] {
                "Alias", "URI"
            }
        ));
        jScrollPane10.setViewportView(aliasTable);

        aliasField.setText(bundle.getString("QualaraForm.aliasField.text")); // NOI18N

        jLabel16.setText(bundle.getString("QualaraForm.jLabel16.text")); // NOI18N

        uriField.setText(bundle.getString("QualaraForm.uriField.text")); // NOI18N

        jLabel19.setText(bundle.getString("QualaraForm.jLabel19.text")); // NOI18N

        assignAliasButton.setText(bundle.getString("QualaraForm.assignAliasButton.text")); // NOI18N
        assignAliasButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                assignAliasButtonActionPerformed(evt);
            }
        });

        // Same bounds as the transfer fee spinner: starts at 1, minimum 1, no maximum, step 1. Its
        // value is sent as the alias fee.
        aliasFeeSpinner.setModel(new javax.swing.SpinnerNumberModel(Integer.valueOf(1), Integer.valueOf(1), null, Integer.valueOf(1)));

        jLabel20.setText(bundle.getString("QualaraForm.jLabel20.text")); // NOI18N

        // Selecting an account here lists its aliases through getAlias.
        ALaccountListComboBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                ALaccountListComboBoxActionPerformed(evt);
            }
        });

        jLabel8.setText(bundle.getString("QualaraForm.jLabel8.text")); // NOI18N

        aliasAccountPassphrase.setText(bundle.getString("QualaraForm.aliasAccountPassphrase.text")); // NOI18N

        jLabel9.setText(bundle.getString("QualaraForm.jLabel9.text")); // NOI18N

        deadlineAliasField.setText(bundle.getString("QualaraForm.deadlineAliasField.text")); // NOI18N

        jLabel10.setText(bundle.getString("QualaraForm.jLabel10.text")); // NOI18N

        // Status label on the alias panel. assignAliasButtonActionPerformed writes the node's raw
        // reply here, and getAlias writes the raw reply when it starts with an error code.
        outputL.setText(bundle.getString("QualaraForm.outputL.text")); // NOI18N

        javax.swing.GroupLayout AliasesPanelLayout = new javax.swing.GroupLayout(AliasesPanel);
        AliasesPanel.setLayout(AliasesPanelLayout);
        AliasesPanelLayout.setHorizontalGroup(
            AliasesPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(AliasesPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(AliasesPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jScrollPane10, javax.swing.GroupLayout.DEFAULT_SIZE, 620, Short.MAX_VALUE)
                    .addGroup(AliasesPanelLayout.createSequentialGroup()
                        .addGroup(AliasesPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addGroup(AliasesPanelLayout.createSequentialGroup()
                                .addComponent(ALaccountListComboBox, javax.swing.GroupLayout.PREFERRED_SIZE, 187, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addGap(18, 18, 18)
                                .addComponent(jLabel8))
                            .addGroup(AliasesPanelLayout.createSequentialGroup()
                                .addComponent(aliasField, javax.swing.GroupLayout.PREFERRED_SIZE, 171, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addGap(18, 18, 18)
                                .addComponent(jLabel16))
                            .addGroup(AliasesPanelLayout.createSequentialGroup()
                                .addGroup(AliasesPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                    .addComponent(uriField, javax.swing.GroupLayout.PREFERRED_SIZE, 171, javax.swing.GroupLayout.PREFERRED_SIZE)
                                    .addComponent(aliasFeeSpinner, javax.swing.GroupLayout.PREFERRED_SIZE, 85, javax.swing.GroupLayout.PREFERRED_SIZE))
                                .addGap(18, 18, 18)
                                .addGroup(AliasesPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                    .addComponent(jLabel20)
                                    .addComponent(jLabel19)))
                            .addGroup(AliasesPanelLayout.createSequentialGroup()
                                .addGroup(AliasesPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                    .addComponent(aliasAccountPassphrase, javax.swing.GroupLayout.PREFERRED_SIZE, 171, javax.swing.GroupLayout.PREFERRED_SIZE)
                                    .addComponent(deadlineAliasField, javax.swing.GroupLayout.PREFERRED_SIZE, 85, javax.swing.GroupLayout.PREFERRED_SIZE)
                                    .addComponent(assignAliasButton))
                                .addGap(18, 18, 18)
                                .addGroup(AliasesPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                    .addComponent(outputL)
                                    .addComponent(jLabel10)
                                    .addComponent(jLabel9))))
                        .addGap(0, 0, Short.MAX_VALUE)))
                .addContainerGap())
        );
        AliasesPanelLayout.setVerticalGroup(
            AliasesPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(AliasesPanelLayout.createSequentialGroup()
                .addGap(12, 12, 12)
                .addGroup(AliasesPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(ALaccountListComboBox, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel8))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jScrollPane10, javax.swing.GroupLayout.PREFERRED_SIZE, 182, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addGroup(AliasesPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(aliasField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel16))
                .addGap(18, 18, 18)
                .addGroup(AliasesPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(uriField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel19))
                .addGap(18, 18, 18)
                .addGroup(AliasesPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(aliasFeeSpinner, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel20))
                .addGap(18, 18, 18)
                .addGroup(AliasesPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(deadlineAliasField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel10))
                .addGap(18, 18, 18)
                .addGroup(AliasesPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(aliasAccountPassphrase, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel9))
                .addGap(18, 18, 18)
                .addGroup(AliasesPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(assignAliasButton)
                    .addComponent(outputL))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        MainPanel.add(AliasesPanel);

        jLabel13.setFont(new java.awt.Font("Verdana", 1, 14));
        jLabel13.setText(bundle.getString("QualaraForm.jLabel13.text")); // NOI18N

        jLabel14.setText(bundle.getString("QualaraForm.jLabel14.text")); // NOI18N

        totalBalanceLabelNXT.setText(bundle.getString("QualaraForm.totalBalanceLabelNXT.text")); // NOI18N

        jLabel23.setText(bundle.getString("QualaraForm.jLabel23.text")); // NOI18N

        totalBalanceLabelBTC.setText(bundle.getString("QualaraForm.totalBalanceLabelBTC.text")); // NOI18N

        totalBalanceLabelUSD.setText(bundle.getString("QualaraForm.totalBalanceLabelUSD.text")); // NOI18N

        jLabel24.setText(bundle.getString("QualaraForm.jLabel24.text")); // NOI18N

        javax.swing.GroupLayout jPanel4Layout = new javax.swing.GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        jPanel4Layout.setHorizontalGroup(
            jPanel4Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel4Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel4Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                    .addComponent(jLabel14, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jLabel13)
                    .addComponent(jLabel23, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jLabel24, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addGap(18, 18, 18)
                .addGroup(jPanel4Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(totalBalanceLabelNXT, javax.swing.GroupLayout.DEFAULT_SIZE, 160, Short.MAX_VALUE)
                    .addComponent(totalBalanceLabelBTC, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(totalBalanceLabelUSD, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        jPanel4Layout.setVerticalGroup(
            jPanel4Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel4Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel13)
                .addGap(18, 18, 18)
                .addGroup(jPanel4Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel14)
                    .addComponent(totalBalanceLabelNXT))
                .addGap(28, 28, 28)
                .addGroup(jPanel4Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel23)
                    .addComponent(totalBalanceLabelBTC))
                .addGap(37, 37, 37)
                .addGroup(jPanel4Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(totalBalanceLabelUSD)
                    .addComponent(jLabel24))
                .addContainerGap(272, Short.MAX_VALUE))
        );

        jLabel15.setFont(new java.awt.Font("Verdana", 1, 14));
        jLabel15.setText(bundle.getString("QualaraForm.jLabel15.text")); // NOI18N

        jLabel21.setText(bundle.getString("QualaraForm.jLabel21.text")); // NOI18N

        jLabel22.setText(bundle.getString("QualaraForm.jLabel22.text")); // NOI18N

        NxtBtcLabel.setText(bundle.getString("QualaraForm.NxtBtcLabel.text")); // NOI18N

        NxtUsdLabel.setText(bundle.getString("QualaraForm.NxtUsdLabel.text")); // NOI18N

        jLabel25.setFont(new java.awt.Font("Tahoma", 0, 8)); // NOI18N
        jLabel25.setText(bundle.getString("QualaraForm.jLabel25.text")); // NOI18N

        javax.swing.GroupLayout jPanel5Layout = new javax.swing.GroupLayout(jPanel5);
        jPanel5.setLayout(jPanel5Layout);
        jPanel5Layout.setHorizontalGroup(
            jPanel5Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel5Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel5Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel15)
                    .addGroup(jPanel5Layout.createSequentialGroup()
                        .addGroup(jPanel5Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                            .addComponent(jLabel21)
                            .addComponent(jLabel22))
                        .addGap(18, 18, 18)
                        .addGroup(jPanel5Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(NxtUsdLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 140, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(NxtBtcLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 140, javax.swing.GroupLayout.PREFERRED_SIZE)))
                    .addComponent(jLabel25))
                .addContainerGap(74, Short.MAX_VALUE))
        );
        jPanel5Layout.setVerticalGroup(
            jPanel5Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel5Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel15)
                .addGap(18, 18, 18)
                .addGroup(jPanel5Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(NxtBtcLabel)
                    .addComponent(jLabel21))
                .addGap(32, 32, 32)
                .addGroup(jPanel5Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel22)
                    .addComponent(NxtUsdLabel))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(jLabel25)
                .addContainerGap())
        );

        javax.swing.GroupLayout jPanel3Layout = new javax.swing.GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        jPanel3Layout.setHorizontalGroup(
            jPanel3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel4, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(jPanel5, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );
        jPanel3Layout.setVerticalGroup(
            jPanel3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(jPanel5, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jPanel4, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );

        javax.swing.GroupLayout OverviewPanelLayout = new javax.swing.GroupLayout(OverviewPanel);
        OverviewPanel.setLayout(OverviewPanelLayout);
        OverviewPanelLayout.setHorizontalGroup(
            OverviewPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(OverviewPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel3, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );
        OverviewPanelLayout.setVerticalGroup(
            OverviewPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(OverviewPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel3, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );

        // The overview panel is added last, so it sits on top of the stack; it shows only when its
        // own handler hides the others.
        MainPanel.add(OverviewPanel);

        // The File menu repeats the toolbar's navigation. Its send, transactions and alias items
        // only switch panels and leave the account combo boxes unfilled. The peers, blocks and
        // stop-server actions are reachable only from this menu.
        FileMenu.setText(bundle.getString("QualaraForm.FileMenu.text")); // NOI18N

        overviewMenu.setText(bundle.getString("QualaraForm.overviewMenu.text")); // NOI18N
        overviewMenu.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                overviewMenuActionPerformed(evt);
            }
        });
        FileMenu.add(overviewMenu);

        consoleMenu.setText(bundle.getString("QualaraForm.consoleMenu.text")); // NOI18N
        consoleMenu.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                consoleMenuActionPerformed(evt);
            }
        });
        FileMenu.add(consoleMenu);

        sendMenu.setText(bundle.getString("QualaraForm.sendMenu.text")); // NOI18N
        sendMenu.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                sendMenuActionPerformed(evt);
            }
        });
        FileMenu.add(sendMenu);

        receiveMenu.setText(bundle.getString("QualaraForm.receiveMenu.text")); // NOI18N
        receiveMenu.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                receiveMenuActionPerformed(evt);
            }
        });
        FileMenu.add(receiveMenu);

        transactionsMenu.setText(bundle.getString("QualaraForm.transactionsMenu.text")); // NOI18N
        transactionsMenu.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                transactionsMenuActionPerformed(evt);
            }
        });
        FileMenu.add(transactionsMenu);

        aliasMenu.setText(bundle.getString("QualaraForm.aliasMenu.text")); // NOI18N
        aliasMenu.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                aliasMenuActionPerformed(evt);
            }
        });
        FileMenu.add(aliasMenu);

        peersMenu.setText(bundle.getString("QualaraForm.peersMenu.text")); // NOI18N
        peersMenu.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                peersMenuActionPerformed(evt);
            }
        });
        FileMenu.add(peersMenu);

        blocksMenu.setText(bundle.getString("QualaraForm.blocksMenu.text")); // NOI18N
        blocksMenu.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                blocksMenuActionPerformed(evt);
            }
        });
        FileMenu.add(blocksMenu);

        stopServerMenu.setText(bundle.getString("QualaraForm.stopServerMenu.text")); // NOI18N
        stopServerMenu.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                stopServerMenuActionPerformed(evt);
            }
        });
        FileMenu.add(stopServerMenu);

        exitMenuItem.setText(bundle.getString("QualaraForm.exitMenuItem.text")); // NOI18N
        exitMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                exitMenuItemActionPerformed(evt);
            }
        });
        FileMenu.add(exitMenuItem);

        MenuBar.add(FileMenu);

        settingsMenu.setText(bundle.getString("QualaraForm.settingsMenu.text")); // NOI18N

        languagesMenuItem.setText(bundle.getString("QualaraForm.languagesMenuItem.text")); // NOI18N

        // English starts checked and has no listener; the other languages item only shows an
        // invitation message.
        englishMenuItemItem.setSelected(true);
        englishMenuItemItem.setText(bundle.getString("QualaraForm.englishMenuItemItem.text")); // NOI18N
        languagesMenuItem.add(englishMenuItemItem);

        othersMenuItemItem.setText(bundle.getString("QualaraForm.othersMenuItemItem.text")); // NOI18N
        othersMenuItemItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                othersMenuItemItemActionPerformed(evt);
            }
        });
        languagesMenuItem.add(othersMenuItemItem);

        settingsMenu.add(languagesMenuItem);

        preferencesMenuItem.setText(bundle.getString("QualaraForm.preferencesMenuItem.text")); // NOI18N
        // The preferences item is created disabled, so its handler cannot be reached from the
        // menu.
        preferencesMenuItem.setEnabled(false);
        preferencesMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                preferencesMenuItemActionPerformed(evt);
            }
        });
        settingsMenu.add(preferencesMenuItem);

        MenuBar.add(settingsMenu);

        aboutMenu.setText(bundle.getString("QualaraForm.aboutMenu.text")); // NOI18N

        aboutNxtMenuItem.setText(bundle.getString("QualaraForm.aboutNxtMenuItem.text")); // NOI18N
        // This about item gets no action listener, so choosing it does nothing.
        aboutMenu.add(aboutNxtMenuItem);

        aboutQualaraMenuItem.setText(bundle.getString("QualaraForm.aboutQualaraMenuItem.text")); // NOI18N
        aboutQualaraMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                aboutQualaraMenuItemActionPerformed(evt);
            }
        });
        aboutMenu.add(aboutQualaraMenuItem);

        MenuBar.add(aboutMenu);

        setJMenuBar(MenuBar);

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Toolbar and main panel both span the full width. Vertically, the toolbar keeps its
        // preferred height and the main panel takes the rest, starting from a preferred 470.
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(MainPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(MainToolbar, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(MainToolbar, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(MainPanel, javax.swing.GroupLayout.PREFERRED_SIZE, 470, Short.MAX_VALUE))
        );

        // pack sizes the frame to its preferred size; init then overrides the size and shows the
        // window.
        pack();
    }

    /**
     * Shows only the send panel. Unlike sendButtonActionPerformed it does not refill the sender
     * combo box, so the list stays as the toolbar button last filled it, or empty if that button
     * was never used.
     */
    private void sendMenuActionPerformed(java.awt.event.ActionEvent evt) {
        TransactionsPanel.setVisible(false);
        ConsolePanel.setVisible(false);
        SendPanel.setVisible(true);
        ReceivePanel.setVisible(false);
        AliasesPanel.setVisible(false);
        PeersPanel.setVisible(false);
        BlocksPanel.setVisible(false);
        OverviewPanel.setVisible(false);
    }

    /**
     * The process is destroyed only when startServer succeeded and stopServer has not reset the
     * flag; then the JVM ends with status 0.
     */
    private void exitMenuItemActionPerformed(java.awt.event.ActionEvent evt) {
        if(serverRunning==1){
        serverProcess.destroy();
        }
        System.exit(0);
    }

    /**
     * A blank console is taken to mean the node never started, and the user is asked to start it
     * instead of sending a query. Otherwise unlockAccount resolves the passphrase to an account id
     * and stores it. Any exception on that path, including a reply that cannot be split as
     * expected, is logged and reported in a generic dialog. Both fields are cleared and the dialog
     * disposed whatever the outcome.
     */
    private void SubmitPassButtonActionPerformed(java.awt.event.ActionEvent evt) {
        passPhrases = accountPassField.getText();
        try {
            if (consoleOutput.getText().trim().length()==0) {
                JOptionPane.showMessageDialog( null, "Please, Start the Server!" );
            } else {
            unlockAccount();
            }
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, "Account could not be unlocked!");
            Logger.getLogger(QualaraForm.class.getName()).log(Level.SEVERE, null, ex);
        }
        // Clearing here means the passphrase and label are not left in the fields when the dialog
        // is next opened.
        accountPassField.setText("");
        labelofAccount.setText("");
        UnlockDialog.dispose();   
    }

    private void overviewMenuActionPerformed(java.awt.event.ActionEvent evt) {
        TransactionsPanel.setVisible(false);
        ConsolePanel.setVisible(false);
        SendPanel.setVisible(false);
        ReceivePanel.setVisible(false);
        AliasesPanel.setVisible(false);
        PeersPanel.setVisible(false);
        BlocksPanel.setVisible(false);
        OverviewPanel.setVisible(true);
    }

    private void othersMenuItemItemActionPerformed(java.awt.event.ActionEvent evt) {
        JOptionPane.showMessageDialog(null, "Volunteer Translators are very welcome to contribute!");
    }
    
    /**
     * Shows one row for the node's latest block. It first asks getState for the last block id,
     * then asks getBlock for that block's details and reads each value at a fixed token position.
     * IOException from either request goes to the caller.
     */
    private void getBlocks()throws IOException{
        Object [][] rowData  = new Object[0][]; 
        Object[] columnNames = {"LastBlock","Height","Generator","Time","NumberOfTransactions","Total Amount","Total Fee","Transactions"};
        // A new empty model on each call means the table never mixes rows from earlier calls.
        tableModelBlock = new DefaultTableModel(rowData, columnNames);
        BlocksTable.setModel(tableModelBlock);
        
        String blockAPI = "http://localhost:7874/nxt?requestType=getState";
        
        String strA = urlExec(blockAPI);
        // Splitting on braces, quotes, colons, brackets and commas leaves field names and values
        // alternating as tokens. The first token, a field name, is dropped and the second is taken
        // as the last block id, so this relies on that field coming first in the getState reply.
        StringTokenizer partsA = new StringTokenizer(strA, "{\":[,]" );
        String junk = partsA.nextToken();
        String blockLast = partsA.nextToken();
        
        String blocksAPI = "http://localhost:7874/nxt?requestType=getBlock&block=";
        // The id is URL-encoded before being appended, so characters outside the URL-safe set
        // cannot break the query string.
        blocksAPI = blocksAPI + URLEncoder.encode(blockLast, "UTF-8");
        
        String strB = urlExec(blocksAPI);
        // This tokenizer does not split on brackets, so the fixed skips below count tokens of the
        // getBlock reply exactly as they come.
        StringTokenizer partsB = new StringTokenizer(strB, "{\":,}" );
        junk = partsB.nextToken();
        String transactions = partsB.nextToken();
        // A second token equal to "5" is treated as a failed lookup and only a dialog is shown.
        // Any other value leads to positional reads, and a reply with fewer tokens throws
        // NoSuchElementException.
        if(!transactions.equals("5")){
        junk = partsB.nextToken();
        junk = partsB.nextToken();
        junk = partsB.nextToken();
        junk = partsB.nextToken();
        junk = partsB.nextToken();
        // Token positions read, counting from the first token of the reply: 8 number of
        // transactions, 12 timestamp, 18 height, 20 total fee, 28 total amount, 30 generator.
        String numberoftransactions = partsB.nextToken();
        junk = partsB.nextToken();
        junk = partsB.nextToken();
        junk = partsB.nextToken();
        String timestamp = partsB.nextToken();
        junk = partsB.nextToken();
        junk = partsB.nextToken();
        junk = partsB.nextToken();
        junk = partsB.nextToken();
        junk = partsB.nextToken();
        String height = partsB.nextToken();
        junk = partsB.nextToken();
        String totalfee = partsB.nextToken();
        junk = partsB.nextToken();
        junk = partsB.nextToken();
        junk = partsB.nextToken();
        junk = partsB.nextToken();
        junk = partsB.nextToken();
        junk = partsB.nextToken();
        junk = partsB.nextToken();
        String totalamount = partsB.nextToken();
        junk = partsB.nextToken();
        String generator = partsB.nextToken();
        
        // Values are placed in column order, so the second token checked above ends up in the last
        // column, titled Transactions.
        tableModelBlock.addRow(new Object[] {blockLast,height,generator,timestamp,numberoftransactions,totalamount,totalfee,transactions});
        } else{
            JOptionPane.showMessageDialog(null, "Unknown block!\nTry again...");
        }
    }
  
  /**
   * Peer addresses from the most recent getPeers call; the list is cleared at the start of each
   * call so it never mixes runs.
   */
  private List<String> peerList = new ArrayList<String>();
  DefaultTableModel tableModelPeer;
  DefaultTableModel tableModelAlias;
    /**
     * Rebuilds the peers table. One getPeers request yields the address list, then one getPeer
     * request per address fills a row. Requests run one after another on the calling thread. From
     * peersMenuActionPerformed that is the event dispatch thread, so the window does not repaint
     * until every peer has answered.
     */
    private void getPeers()throws IOException{
        Object [][] rowData  = new Object[0][]; 
        Object[] columnNames = {"Platform","Application","Weight","Hallmark","State","AnnouncedAddress","DownloadedVolume","Version","UploadedVolume"};
        tableModelPeer = new DefaultTableModel(rowData, columnNames);
        peersTable.setModel(tableModelPeer);
        
        String peersAPI = "http://localhost:7874/nxt?requestType=getPeers";
        String strA = urlExec(peersAPI);
        // The closing brace is not a delimiter here, so it stays behind as the last token; the
        // loop below relies on that.
        StringTokenizer partsA = new StringTokenizer(strA, "{\":[,]" );
        String junk = partsA.nextToken();
        peerList.clear();
        // Keeps every token after the first except the last one. For a reply such as
        // {"peers":["a","b"]} the tokens are peers, a, b and the leftover closing brace, so a and
        // b are added.
        while(partsA.countTokens() > 1){
            peerList.add(partsA.nextToken()); 
        }

        for (int j = 0; j<peerList.size(); j++){
        String peerAPI = "http://localhost:7874/nxt?requestType=getPeer&peer=";
         // Each address is URL-encoded before being placed into the getPeer query.
         peerAPI = peerAPI + URLEncoder.encode(peerList.get(j), "UTF-8");
        String strB = urlExec(peerAPI);
        StringTokenizer partsB = new StringTokenizer(strB, "{\":,}" );
        junk = partsB.nextToken();
        String platform= partsB.nextToken();
        // Same rule as getBlocks: a second token of "5" is treated as a lookup failure and
        // reported in a dialog, and the loop moves on to the next peer.
        if(!platform.equals("5")){
        junk = partsB.nextToken();
        String application = partsB.nextToken();
        junk = partsB.nextToken();
        String weight = partsB.nextToken();
        junk = partsB.nextToken();
        // The token read just before this is a field name. When it is hallmark, its value is taken
        // and the following name skipped. Otherwise hallmark stays empty and that name counts as
        // already consumed, so the next token read is the state value either way.
        String hallmark ="";
        if(junk.equals("hallmark")){
        hallmark = partsB.nextToken();
        junk = partsB.nextToken();
        }
        String state = partsB.nextToken();
        junk = partsB.nextToken();
        String announcedAddress = partsB.nextToken();
        junk = partsB.nextToken();
        String downloadedVolume = partsB.nextToken();
        junk = partsB.nextToken();
        String version = partsB.nextToken();
        junk = partsB.nextToken();
        String uploadedVolume = partsB.nextToken();
        
        // One row per answered peer, in the same order as peerList.
        tableModelPeer.addRow(new Object[] {platform,application,weight,hallmark,state,announcedAddress,downloadedVolume,version,uploadedVolume});
        } else {
        JOptionPane.showMessageDialog(null, "Unknown peer error!");
        }
        }
    }
    
/**
 * Fetches the ids of an account's transactions from timestamp 0 onward and passes them to
 * getTransactions, or shows a dialog when the reply's first field name is errorCode.
 */
private void getTransactionIds(String accountnumber)throws IOException{
    try {
        String transactionIdsAPI = "http://localhost:7874/nxt?requestType=getAccountTransactionIds&timestamp=0&account=";
        transactionIdsAPI = transactionIdsAPI + URLEncoder.encode(accountnumber, "UTF-8");
        String str = urlExec(transactionIdsAPI);
        // Splitting on double quotes puts each quoted string at an odd index. parts[1] is
        // therefore the reply's first field name, and the ids follow at every second index.
        String[] parts = str.split("\"");
        List<String> transactions = new ArrayList<String>();
        if(parts[1].equals("errorCode")){
            JOptionPane.showMessageDialog(null, "No Transactions made!\nIf it is not the case, blockchain must catch up with the network,\nPlease wait, it might take a while...");} 
        else {
            // Starts at 3 and steps by 2 while i is below length minus 1. For
            // {"transactionIds":["a","b"]} the pieces are {, transactionIds, :[, a, ",", b, ]}:
            // length 7, so a (3) and b (5) are taken and i=7 stops.
            for(int i=3; i<parts.length-1; i=i+2){
                transactions.add(parts[i]);
            }
            // An empty id list still reaches getTransactions, which then just leaves both tables
            // empty.
            getTransactions(transactions);
        }
    } catch (UnsupportedEncodingException ex) {
        Logger.getLogger(QualaraForm.class.getName()).log(Level.SEVERE, null, ex);
    }
}

/**
 * Lists an account's aliases by reading the reply split on double quotes and taking every fourth
 * piece as alias or URI, alternately.
 */
private void getAlias(String accountN)throws IOException{
        String aliasAPI = "http://localhost:7874/nxt?requestType=listAccountAliases&account=";
        aliasAPI = aliasAPI + URLEncoder.encode(accountN, "UTF-8");
        String str = urlExec(aliasAPI);
        StringTokenizer parts = new StringTokenizer(str, "\"" ); 

        Object [][] rowData  = new Object[0][]; 
        Object[] columnNames = {"Alias","URI"};
        // The table is emptied before the reply is examined, so an error reply leaves it empty
        // instead of showing another account's aliases.
        tableModelAlias = new DefaultTableModel(rowData, columnNames);
        aliasTable.setModel(tableModelAlias);
            
            String junks = parts.nextToken();
            junks = parts.nextToken();
            // The second piece is the reply's first field name; if it is errorCode, the raw reply
            // text goes to the status label.
            if(junks.equals("errorCode")){
            outputL.setText(str);
            } else {
            // Each pass skips three pieces, takes the alias, skips three, takes the URI. For
            // {"aliases":[{"alias":"x","uri":"y"}]} the pass yields x and y, and only the closing
            // piece }]} is left, ending the loop.
            while(parts.countTokens() > 1){
            junks = parts.nextToken();
            junks = parts.nextToken();
            junks = parts.nextToken();
            String alias = parts.nextToken();
            junks = parts.nextToken();
            junks = parts.nextToken();
            junks = parts.nextToken();
            String uri = parts.nextToken();
            
            tableModelAlias.addRow(new Object[] {alias,uri});
            }
        }
}

/**
 * Models for the two transaction tables; getTransactions replaces both on each call, so the tables
 * only show the current account's results.
 */
DefaultTableModel tableModel;
DefaultTableModel tableModelMsg;
/**
 * Fetches each transaction by id and fills the transactions table. Transactions carrying an
 * attachment are also listed in the message table. Values are read at fixed token positions, with
 * one optional block for the attachment.
 */
private void getTransactions(List<String> transaction)throws IOException{
    try {
        Object [][] rowData  = new Object[0][]; 
        Object[] columnNames = {"Sender","Receiver","Amount","Fee","Confirms","Time","Deadline","Block"};
        tableModel = new DefaultTableModel(rowData, columnNames);
        transactionsTable.setModel(tableModel);
        
        Object [][] rowDataMsg  = new Object[0][]; 
        Object[] columnNamesMsg = {"Sender","Receiver","TransactionId","Message"};
        tableModelMsg = new DefaultTableModel(rowDataMsg, columnNamesMsg);
        ArbitraryMsgTable.setModel(tableModelMsg);
        // message is reset at the top of every pass, so an attachment found on one transaction
        // does not carry over to the next.
        String message = "";
        for(int j=0; j<transaction.size(); j++){
        message = "";
        String transactionsAPI = "http://localhost:7874/nxt?requestType=getTransaction&transaction=";
        transactionsAPI = transactionsAPI + URLEncoder.encode(transaction.get(j), "UTF-8");
        String str =  urlExec(transactionsAPI);
        // Splits on braces, quotes, colons and commas; closing braces stay inside tokens, and the
        // fixed reads below count tokens in that split.
        StringTokenizer parts = new StringTokenizer(str, "{\":," );
            
        // Positions read: 2 sender, 4 fee, 6 amount, 8 timestamp, 12 confirmations, 16 block.
        // Token 17, a field name, then decides whether an attachment block follows.
        String junks = parts.nextToken();
        String senderId = parts.nextToken();
        junks = parts.nextToken();
        String fees = parts.nextToken();
        junks = parts.nextToken();
        String amount = parts.nextToken();
        junks = parts.nextToken();
        String timestamp = parts.nextToken();
        junks = parts.nextToken();
        junks = parts.nextToken();
        junks = parts.nextToken();
        String confirmation = parts.nextToken();
        junks = parts.nextToken();
        junks = parts.nextToken();
        junks = parts.nextToken();
        String block = parts.nextToken();
        junks = parts.nextToken();
        // When token 17 is attachment, one token is skipped, the message is taken and two more are
        // skipped. Deadline and receiver then come four and eight tokens further on, so both
        // layouts end on the same relative reads.
        if(junks.equals("attachment")){
        junks = parts.nextToken();
        message = parts.nextToken();
        junks = parts.nextToken();
        junks = parts.nextToken();
        } 
        junks = parts.nextToken();
        junks = parts.nextToken();
        junks = parts.nextToken();
        junks = parts.nextToken();
        String deadline = parts.nextToken();
        junks = parts.nextToken();
        junks = parts.nextToken();
        junks = parts.nextToken();
        String receiver = parts.nextToken();

        tableModel.addRow(new Object[] {senderId,receiver,amount,fees,confirmation,timestamp,deadline,block});
        // Only transactions whose attachment produced a non-empty message get a row in the message
        // table.
        if(!message.equals("")){
        tableModelMsg.addRow(new Object[] {senderId,receiver,transaction.get(j),message});
        }
        }
    } catch (UnsupportedEncodingException ex) {
        Logger.getLogger(QualaraForm.class.getName()).log(Level.SEVERE, null, ex);
    }
}


/**
 * Shows only the console panel; the output keeps arriving from the reader thread whether or not
 * this panel is visible.
 */
private void consoleMenuActionPerformed(java.awt.event.ActionEvent evt) {
        TransactionsPanel.setVisible(false);
        ConsolePanel.setVisible(true);
        SendPanel.setVisible(false);
        ReceivePanel.setVisible(false);
        AliasesPanel.setVisible(false);
        PeersPanel.setVisible(false);
        BlocksPanel.setVisible(false);
        OverviewPanel.setVisible(false);
    }

    /**
     * Runs before EXIT_ON_CLOSE ends the JVM, so the node child process is destroyed first when it
     * is running.
     */
    private void formWindowClosing(java.awt.event.WindowEvent evt) {
        if(serverRunning==1){    
            serverProcess.destroy();
        }

    }

    /**
     * Besides switching panels, refreshes the accounts table through readTable. That sends one
     * balance request per stored account, and any IOException it throws is logged.
     */
    private void receiveMenuActionPerformed(java.awt.event.ActionEvent evt) {
        TransactionsPanel.setVisible(false);
        ConsolePanel.setVisible(false);
        SendPanel.setVisible(false);
        ReceivePanel.setVisible(true);
        AliasesPanel.setVisible(false);
        PeersPanel.setVisible(false);
        BlocksPanel.setVisible(false);
        OverviewPanel.setVisible(false);
        try {
            readTable();
        } catch (IOException ex) {
            Logger.getLogger(QualaraForm.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Same steps as the submit button when Enter is pressed in the passphrase field, except that
     * the passphrase and label fields keep their text.
     */
    private void accountPassFieldActionPerformed(java.awt.event.ActionEvent evt) {

        passPhrases = accountPassField.getText();
        try {
            if (consoleOutput.getText().trim().length() == 0) {
                JOptionPane.showMessageDialog(null, "Please, Start the Server!");
            } else {
                unlockAccount();
            }
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, "Account could not be unlocked!");
            Logger.getLogger(QualaraForm.class.getName()).log(Level.SEVERE, null, ex);
        }
        UnlockDialog.dispose();
    }

    /**
     * Sends money, a message, or both, after a Yes in the confirmation dialog. With the message
     * box unchecked, only a sendMoney request is made. With it checked and an amount of 0, only a
     * sendMessage request is made. With it checked and any other amount, money is sent first and
     * then a message that references the transfer. Balance checks read the shared fields
     * getBalance last filled, normally for the sender picked in the combo box.
     */
    private void sendNxtButtonActionPerformed(java.awt.event.ActionEvent evt) {
        int dialogResult = JOptionPane.showConfirmDialog (null, "Please take a look at all the fields before clicking Yes","Sending...",JOptionPane.YES_NO_OPTION);
        String sendAPI = null;
        String strNxt=null;
        String strMsg = null;
        
        if(dialogResult == JOptionPane.YES_OPTION){
            try {
                // Money-only branch: the request carries recipient, amount, fee, deadline and
                // secret phrase, each URL-encoded.
                if (attachMessageCheckBox.isSelected() == false){
                sendAPI = "http://localhost:7874/nxt?requestType=sendMoney&recipient=";
                sendAPI = sendAPI + URLEncoder.encode(receiverAddressField.getText(), "UTF-8");
                sendAPI = sendAPI + "&amount=";
                sendAPI = sendAPI + URLEncoder.encode(amountNxtField.getText(), "UTF-8");
                sendAPI = sendAPI + "&fee=";
                sendAPI = sendAPI + URLEncoder.encode(feeField.getValue().toString(), "UTF-8");
                sendAPI = sendAPI + "&deadline=";
                sendAPI = sendAPI + URLEncoder.encode(deadlineField.getText(), "UTF-8");
                sendAPI = sendAPI + "&secretPhrase=";
                sendAPI = sendAPI + URLEncoder.encode(passphraseField.getText(), "UTF-8");
                    
                   // accountBalances must exceed 1.0 and the amount must not exceed
                   // effectiveBalances. With a balance of 12.50 and an effective balance of 10.00,
                   // an amount of 10 is sent and 10.5 is refused.
                   if( Float.parseFloat(accountBalances) > 1.0f) {
                    if(Float.parseFloat(amountNxtField.getText()) > Float.parseFloat(effectiveBalances)){
                       JOptionPane.showMessageDialog(null, "Account balance is lower than amount entered!");
                   } else {
                        strNxt = urlExec(sendAPI);
                        // The node's raw reply is shown to the user as returned.
                        JOptionPane.showMessageDialog(null, strNxt);
                    }
                }else {
                    JOptionPane.showMessageDialog(null, "Not enough fund!");  
                }
            } else {
                // Compared as a float, so "0", "0.0" and "00" all choose the message-only branch.
                // An empty amount field makes parseFloat throw NumberFormatException.
                if(Float.parseFloat(amountNxtField.getText()) == 0){
                            try {
                               String sendMsgAPI = "http://localhost:7874/nxt?requestType=sendMessage&secretPhrase=";
                               sendMsgAPI = sendMsgAPI + URLEncoder.encode(passphraseField.getText(), "UTF-8");
                               sendMsgAPI = sendMsgAPI + "&recipient=";
                               sendMsgAPI = sendMsgAPI + URLEncoder.encode(receiverAddressField.getText(), "UTF-8");
                               sendMsgAPI = sendMsgAPI + "&fee=";
                               // The message fee is fixed at 1 here whatever the spinner shows;
                               // the spinner value only goes with money transfers.
                               sendMsgAPI = sendMsgAPI + URLEncoder.encode("1", "UTF-8");
                               String inputMsg = inputMessageField.getText();
                                 // Index 1 turns the message into lowercase hex with stringToHex
                                 // before URL encoding, so "Hi" is sent as 4869.
                                 if (encryptComboBox.getSelectedIndex()==1 ) {
                                      inputMsg = stringToHex(inputMsg);
                                 }
                                 // Index 2 only shows this notice; the text is still sent as
                                 // typed.
                                 if (encryptComboBox.getSelectedIndex()==2 ) {
                                      JOptionPane.showMessageDialog(null, "Curve is being implemented");
                                 }
                               sendMsgAPI = sendMsgAPI + "&message="; 
                               sendMsgAPI = sendMsgAPI + URLEncoder.encode(inputMsg, "UTF-8");
                               sendMsgAPI = sendMsgAPI + "&deadline=";
                               sendMsgAPI = sendMsgAPI + URLEncoder.encode(deadlineField.getText(), "UTF-8");
                                    try {
                                        // The message is sent only when effectiveBalances is at
                                        // least 1.0; its reply is kept in strMsg but not shown.
                                        if((Float.parseFloat(effectiveBalances) < 1.0f)){
                                            JOptionPane.showMessageDialog(null, "Effective account balance must be more than 1 NXT");
                                        }else {
                                        strMsg = urlExec(sendMsgAPI);               
                                    }} catch (IOException ex) {
                                        Logger.getLogger(QualaraForm.class.getName()).log(Level.SEVERE, null, ex);
                                    }
                            } catch (UnsupportedEncodingException ex) {
                                Logger.getLogger(QualaraForm.class.getName()).log(Level.SEVERE, null, ex);
                            }
                        } else {
                // Same transfer request and checks as the money-only branch; strNxt stays null
                // when either check refuses the transfer.
                sendAPI = "http://localhost:7874/nxt?requestType=sendMoney&recipient=";
                sendAPI = sendAPI + URLEncoder.encode(receiverAddressField.getText(), "UTF-8");
                sendAPI = sendAPI + "&amount=";
                sendAPI = sendAPI + URLEncoder.encode(amountNxtField.getText(), "UTF-8");
                sendAPI = sendAPI + "&fee=";
                sendAPI = sendAPI + URLEncoder.encode(feeField.getValue().toString(), "UTF-8");
                sendAPI = sendAPI + "&deadline=";
                sendAPI = sendAPI + URLEncoder.encode(deadlineField.getText(), "UTF-8");
                sendAPI = sendAPI + "&secretPhrase=";
                sendAPI = sendAPI + URLEncoder.encode(passphraseField.getText(), "UTF-8");
                
                   if( Float.parseFloat(accountBalances) > 1.0f) {
                    if(Float.parseFloat(amountNxtField.getText()) > Float.parseFloat(effectiveBalances)){
                       JOptionPane.showMessageDialog(null, "Account balance is lower than amount entered!");
                   } else {
                       strNxt = urlExec(sendAPI);
            
            JOptionPane.showMessageDialog(null, strNxt);
                    }
                } else {
                JOptionPane.showMessageDialog(null, "Not enough fund!");
            }
                
                        // Non-null only if the transfer request was actually made, so a refused or
                        // underfunded transfer skips the message too. A transfer whose reply
                        // reports an error still reaches the message step.
                        if (strNxt != null) {
                        try {
                            String sendMsgAPI = "http://localhost:7874/nxt?requestType=sendMessage&secretPhrase=";
                            sendMsgAPI = sendMsgAPI + URLEncoder.encode(passphraseField.getText(), "UTF-8");
                            sendMsgAPI = sendMsgAPI + "&recipient=";
                            sendMsgAPI = sendMsgAPI + URLEncoder.encode(receiverAddressField.getText(), "UTF-8");
                            sendMsgAPI = sendMsgAPI + "&fee=";
                            sendMsgAPI = sendMsgAPI + URLEncoder.encode("1", "UTF-8");
                            String inputMsg = inputMessageField.getText();
                            if (encryptComboBox.getSelectedIndex()==1 ) {
                                inputMsg = stringToHex(inputMsg);
                            }

                            sendMsgAPI = sendMsgAPI + "&message=";
                            sendMsgAPI = sendMsgAPI + URLEncoder.encode(inputMsg, "UTF-8");
                            sendMsgAPI = sendMsgAPI + "&deadline=";
                            sendMsgAPI = sendMsgAPI + URLEncoder.encode(deadlineField.getText(), "UTF-8");
                            // The transfer reply is split on braces, quotes and colons, and its
                            // second token becomes the referenced transaction. For a reply such as
                            // {"transaction":"123"} the message references 123.
                            StringTokenizer parts = new StringTokenizer(strNxt, "{\":}" );
                            parts.nextToken();
                            String referencedTransaction = parts.nextToken();
                            sendMsgAPI = sendMsgAPI + "&referencedTransaction=";
                            sendMsgAPI = sendMsgAPI + URLEncoder.encode(referencedTransaction, "UTF-8");
                            try {
                                // Same at-least-1.0 rule on effectiveBalances as in the
                                // message-only branch.
                                if ((Float.parseFloat(effectiveBalances) < 1.0f)) {
                                    JOptionPane.showMessageDialog(null, "Effective account balance must be more than 1 NXT");
                                } else {
                                    strMsg = urlExec(sendMsgAPI);
                                }
                            } catch (IOException ex) {
                                Logger.getLogger(QualaraForm.class.getName()).log(Level.SEVERE, null, ex);
                            }
                        } catch (UnsupportedEncodingException ex) {
                            Logger.getLogger(QualaraForm.class.getName()).log(Level.SEVERE, null, ex);
                        }
                        }
            }
        }  } catch (IOException ex) {
                Logger.getLogger(QualaraForm.class.getName()).log(Level.SEVERE, null, ex);
            }

        // Runs after any Yes, whether or not a request was made. The passphrase, amount and
        // message are cleared and the deadline returns to 1440. Answering No leaves every field as
        // typed.
        passphraseField.setText("");
        amountNxtField.setText("");
        deadlineField.setText("1440");
        inputMessageField.setText("");
        }
    }

    /**
     * Sizes, centers and shows the preferences frame, which is set to dispose when closed.
     */
    private void preferencesMenuItemActionPerformed(java.awt.event.ActionEvent evt) {
        preferencesFrame.setSize(353,185);
        preferencesFrame.setLocationRelativeTo(null);
        preferencesFrame.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        preferencesFrame.setVisible(true);
    }
    /**
     * Lookup table from a 4-bit value (0 to 15) to its lowercase hex digit, used by asHex.
     */
    private char[] HEX_CHARS = "0123456789abcdef".toCharArray();
    private String hexStringConverter = null; 
     /**
      * Encodes the text's bytes in the platform default charset as two lowercase hex digits per
      * byte, e.g. "Hi" gives 0x48 0x69 and then "4869". Null input throws NullPointerException
      * explicitly.
      */
     public String stringToHex(String input) throws UnsupportedEncodingException
    {
        if (input == null) throw new NullPointerException();
        return asHex(input.getBytes());
    }
    /**
     * Turns pairs of hex digits back into bytes and decodes them with the platform default
     * charset, e.g. "4869" gives "Hi". The input must be an even count of hex digits; otherwise
     * substring or parseInt throws.
     */
    public String hexToString(String txtInHex)
    {
        byte [] txtInByte = new byte [txtInHex.length() / 2];
        int j = 0;
        for (int i = 0; i < txtInHex.length(); i += 2)
        {
                // Values 128 to 255 keep their bit pattern when cast to byte, so "ff" becomes 255
                // and then the byte -1.
                txtInByte[j++] = (byte) Integer.parseInt(txtInHex.substring(i, i + 2), 16);
        }
        return new String(txtInByte);
    }

    /**
     * Writes the high half of each byte, then the low half, as hex digits, so the output is always
     * twice as long as the input.
     */
    private String asHex(byte[] buf)
    {
        char[] chars = new char[2 * buf.length];
        for (int i = 0; i < buf.length; ++i)
        {
            // Masking with 0xF0 before the unsigned shift drops the sign bits a negative byte
            // gains when widened to int. Byte -1 gives 0xF0, shifted to 15, and then f instead of
            // an out-of-range index.
            chars[2 * i] = HEX_CHARS[(buf[i] & 0xF0) >>> 4];
            chars[2 * i + 1] = HEX_CHARS[buf[i] & 0x0F];
        }
        return new String(chars);
    }

    /**
     * The about dialog is not yet modal the first time, so setVisible returns at once and the
     * lines after it run. The modality they set applies from later showings on.
     */
    private void aboutQualaraMenuItemActionPerformed(java.awt.event.ActionEvent evt) {
        aboutClieNXTdialog.setSize(440,285);
        aboutClieNXTdialog.setLocationRelativeTo(null);
        aboutClieNXTdialog.setVisible(true);
        aboutClieNXTdialog.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        aboutClieNXTdialog.setModalityType(java.awt.Dialog.ModalityType.APPLICATION_MODAL);
    }

    /**
     * While the box is checked, the message area and encryption combo are visible; unchecking
     * hides both and shrinks the text area to 4 by 22.
     */
    private void attachMessageCheckBoxStateChanged(javax.swing.event.ChangeEvent evt) {
        if(attachMessageCheckBox.isSelected()){
            inputMessageField.setVisible(true);
            encryptComboBox.setVisible(true);
            inputMessageField.setSize(164,94);
        }else{
            inputMessageField.setVisible(false);
            encryptComboBox.setVisible(false);
            inputMessageField.setSize(4,22);
        }
    }

    /**
     * UnlockDialog is already application-modal from initComponents, so setVisible blocks here
     * until a submit handler disposes the dialog or it is closed. The two setters after it run
     * only then.
     */
    private void AddAccountButtonActionPerformed(java.awt.event.ActionEvent evt) {
        UnlockDialog.setSize(353,185);
        UnlockDialog.setLocationRelativeTo(null);
        UnlockDialog.setVisible(true);
        UnlockDialog.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        UnlockDialog.setModalityType(java.awt.Dialog.ModalityType.APPLICATION_MODAL);
    }

    /**
     * Tests selection but acts on neither outcome; switching to the send panel happens in
     * sendButtonActionPerformed.
     */
    private void sendButtonStateChanged(javax.swing.event.ChangeEvent evt) {
        if(sendButton.isSelected()){
        }
    }

    private void consoleButtonStateChanged(javax.swing.event.ChangeEvent evt) {
    }

    private void receiveButtonStateChanged(javax.swing.event.ChangeEvent evt) {
        if(receiveButton.isSelected()){
        }
    }

    private void transactionsButtonStateChanged(javax.swing.event.ChangeEvent evt) {
    }

    private void aliasButtonStateChanged(javax.swing.event.ChangeEvent evt) {
        if(aliasButton.isSelected()){
        }
    }

    /**
     * Shows the send panel and refills the sender combo with the Flag 1 accounts. removeAllItems
     * fires an action with no selection, which the combo handler skips. Adding the first item to
     * the empty combo selects it, which triggers getBalance for that account.
     */
    private void sendButtonActionPerformed(java.awt.event.ActionEvent evt) {
        SendPanel.setVisible(true); 
        ConsolePanel.setVisible(false);
        TransactionsPanel.setVisible(false);
        ReceivePanel.setVisible(false);
        AliasesPanel.setVisible(false);
        PeersPanel.setVisible(false);
        BlocksPanel.setVisible(false);
        OverviewPanel.setVisible(false);
        
        senderAddressComboBox.removeAllItems(); 
        // Only accounts stored with Flag 1, those added by passphrase, are offered as senders;
        // watched accounts (Flag 0) are left out.
        JCRow[] acclist = accounts.select("Flag", "=", "1");
            for (int i = 0; i < acclist.length; i++) {
                senderAddressComboBox.addItem(acclist[i].getString("Account_Number"));
            }
        
    }

    /**
     * Shows the receive panel and reloads the accounts table with fresh balances, logging any
     * IOException from readTable.
     */
    private void receiveButtonActionPerformed(java.awt.event.ActionEvent evt) {
        ReceivePanel.setVisible(true);
        PeersPanel.setVisible(false); 
        BlocksPanel.setVisible(false);
        ConsolePanel.setVisible(false);
        TransactionsPanel.setVisible(false);
        SendPanel.setVisible(false);
        AliasesPanel.setVisible(false);
        OverviewPanel.setVisible(false);
        try {
            readTable();
        } catch (IOException ex) {
            Logger.getLogger(QualaraForm.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * The watch dialog's modality is first set after it has been shown, so the first opening does
     * not block and later openings are application-modal.
     */
    private void WatchAccountButtonActionPerformed(java.awt.event.ActionEvent evt) {
        WatchlistDialog.setSize(353,185);
        WatchlistDialog.setLocationRelativeTo(null);
        WatchlistDialog.setVisible(true);
        WatchlistDialog.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        WatchlistDialog.setModalityType(java.awt.Dialog.ModalityType.APPLICATION_MODAL);
    }

    /**
     * Does nothing when no row is selected. Otherwise it deletes the stored row by account number
     * and removes the same row from the table model.
     */
    private void RemoveAccountButtonActionPerformed(java.awt.event.ActionEvent evt) {
        if (AccountsTable.getSelectedRow() < 0) {
            return;
        }
        // Column 1 holds Account_Number. The view row index is used directly on the model, which
        // matches here because no row sorter is installed on AccountsTable.
        String removeAcc = (String) AccountsTable.getValueAt(AccountsTable.getSelectedRow(), 1);
        accounts.delete("Account_Number", "=", removeAcc);
        AccountsTableModel.removeRow(AccountsTable.getSelectedRow());
    }

    private void watchAccountLabelFieldActionPerformed(java.awt.event.ActionEvent evt) {
    }

    /**
     * Adds a watched account. getBalance resets the shared balance to "0.0" before querying, so if
     * the request fails the row is stored with "0.0". Flag 0 keeps the account out of the sender
     * list, the alias list and the overview total.
     */
    private void watchAccountSubmitButtonActionPerformed(java.awt.event.ActionEvent evt) {
            String watchACC = watchAccountNumberField.getText();
            try {
                getBalance(watchACC);
            } catch (IOException ex) {
                Logger.getLogger(QualaraForm.class.getName()).log(Level.SEVERE, null, ex);
            }
        JCRow newRow = new JCRow(accounts);
        newRow.setString("Label", watchAccountLabelField.getText());
        newRow.setString("Account_Number", watchAccountNumberField.getText());
        // accountBalances holds the value getBalance just produced for this account number,
        // already formatted with two decimals.
        newRow.setString("Balance", accountBalances);
        newRow.setString("Flag", "0");
        accounts.insert(newRow);
        AccountsTableModel.addRow(new Object[] {watchAccountLabelField.getText(),watchAccountNumberField.getText(),accountBalances});
        watchAccountLabelField.setText("");
        watchAccountNumberField.setText("");
        WatchlistDialog.dispose();
    }

    /**
     * Enter in the account-number field runs the same steps as the watch submit button.
     */
    private void watchAccountNumberFieldActionPerformed(java.awt.event.ActionEvent evt) {
        String watchACC = watchAccountNumberField.getText();
            try {
                getBalance(watchACC);
            } catch (IOException ex) {
                Logger.getLogger(QualaraForm.class.getName()).log(Level.SEVERE, null, ex);
            }
        JCRow newRow = new JCRow(accounts);
        newRow.setString("Label", watchAccountLabelField.getText());
        newRow.setString("Account_Number", watchAccountNumberField.getText());
        newRow.setString("Balance", accountBalances);
        newRow.setString("Flag", "0");
        accounts.insert(newRow);
        AccountsTableModel.addRow(new Object[] {watchAccountLabelField.getText(),watchAccountNumberField.getText(),accountBalances});
        watchAccountLabelField.setText("");
        watchAccountNumberField.setText("");
        WatchlistDialog.dispose();
    }

    /**
     * Shows the transactions panel and lists every stored account, watched ones included. As with
     * the send combo, the first added item becomes selected and loads its transactions.
     */
    private void transactionsButtonActionPerformed(java.awt.event.ActionEvent evt) {
        TransactionsPanel.setVisible(true); 
        ConsolePanel.setVisible(false);
        SendPanel.setVisible(false);
        ReceivePanel.setVisible(false);
        AliasesPanel.setVisible(false);
        PeersPanel.setVisible(false);
        BlocksPanel.setVisible(false);
        OverviewPanel.setVisible(false);
        
        TXaccountListCombobox.removeAllItems();
        JCRow[] acclist = accounts.select();
            for (JCRow acclist1 : acclist) {
                TXaccountListCombobox.addItem(acclist1.getString("Account_Number"));
            }
    }

    /**
     * The null check skips the action event fired while removeAllItems empties the combo.
     */
    private void TXaccountListComboboxActionPerformed(java.awt.event.ActionEvent evt) {
        try {
            if (TXaccountListCombobox.getSelectedItem() != null) {
            getTransactionIds(TXaccountListCombobox.getSelectedItem().toString());
            }
        } catch (IOException ex) {
            JOptionPane.showMessageDialog(null, "Query returns null");
            Logger.getLogger(QualaraForm.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    private void attachMessageCheckBoxActionPerformed(java.awt.event.ActionEvent evt) {
    }

    /**
     * Shows the alias panel and lists only Flag 1 accounts; adding the first one selects it and
     * loads its aliases.
     */
    private void aliasButtonActionPerformed(java.awt.event.ActionEvent evt) {
        AliasesPanel.setVisible(true); 
        ConsolePanel.setVisible(false);
        SendPanel.setVisible(false);
        TransactionsPanel.setVisible(false);
        ReceivePanel.setVisible(false);
        OverviewPanel.setVisible(false);
        PeersPanel.setVisible(false);
        BlocksPanel.setVisible(false);

        ALaccountListComboBox.removeAllItems();
        JCRow[] acclist = accounts.select("Flag", "=", "1");
            for (int i = 0; i < acclist.length; i++) {
                ALaccountListComboBox.addItem(acclist[i].getString("Account_Number"));
            }
    }

    /**
     * Builds an assignAlias request from the passphrase, alias, URI, fee and deadline fields, and
     * shows the node's raw reply in the status label. If the request throws IOException, strAl
     * stays null and the label is left blank.
     */
    private void assignAliasButtonActionPerformed(java.awt.event.ActionEvent evt) {
        outputL.setText("");
        try {
            String aliasAPI = "http://localhost:7874/nxt?requestType=assignAlias&secretPhrase=";
            aliasAPI = aliasAPI + URLEncoder.encode(aliasAccountPassphrase.getText(), "UTF-8");
            aliasAPI = aliasAPI + "&alias=";
            aliasAPI = aliasAPI + URLEncoder.encode(aliasField.getText(), "UTF-8");
            aliasAPI = aliasAPI + "&uri=";
            aliasAPI = aliasAPI + URLEncoder.encode(uriField.getText(), "UTF-8");
            aliasAPI = aliasAPI + "&fee=";
            aliasAPI = aliasAPI + URLEncoder.encode(aliasFeeSpinner.getValue().toString(), "UTF-8");
            aliasAPI = aliasAPI + "&deadline=";
            aliasAPI = aliasAPI + URLEncoder.encode(deadlineAliasField.getText(), "UTF-8");
            
            String strAl = null;
            try {
                strAl = urlExec(aliasAPI);
            } catch (IOException ex) {
                Logger.getLogger(QualaraForm.class.getName()).log(Level.SEVERE, null, ex);
            }
            outputL.setText(strAl);
        } catch (UnsupportedEncodingException ex) {
            Logger.getLogger(QualaraForm.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * The null check skips the action event fired while the combo is being emptied.
     */
    private void ALaccountListComboBoxActionPerformed(java.awt.event.ActionEvent evt) {
        try {
            if (ALaccountListComboBox.getSelectedItem() != null) {
            getAlias(ALaccountListComboBox.getSelectedItem().toString());
            }
        } catch (IOException ex) {
            Logger.getLogger(QualaraForm.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Shows the overview and computes totals. Stored balances of Flag 1 accounts are summed, then
     * two price pairs are fetched: NXT in BTC and BTC in USD. NXT in USD is their product, and the
     * totals are the sum times each rate. For example, 1000 NXT at 0.00005 BTC with BTC at 800 USD
     * gives 0.04 USD per NXT, 0.05 BTC and 40 USD.
     */
    private void overviewButtonActionPerformed(java.awt.event.ActionEvent evt) {
        AliasesPanel.setVisible(false);
        ConsolePanel.setVisible(false);
        SendPanel.setVisible(false);
        TransactionsPanel.setVisible(false);
        ReceivePanel.setVisible(false);
        OverviewPanel.setVisible(true);
        PeersPanel.setVisible(false);
        BlocksPanel.setVisible(false);
        double addnxt=0;
        // Uses the Balance values stored in the account store; these change only when readTable,
        // unlockAccount or the watch handlers write them.
        JCRow[] acclist = accounts.select("Flag", "=", "1");
        for (JCRow acclist1 : acclist) {
            String allnxt = acclist1.getString("Balance");
            // Stored balances are decimal strings such as "123.45" from getBalance, so parseDouble
            // reads them directly.
            addnxt = addnxt + Double.parseDouble(allnxt);
            // Prints the running total to standard output after each account.
            System.out.println(addnxt);
        }										
        totalBalanceLabelNXT.setText(String.valueOf(addnxt));
 
        String nxtbtc = "http://www.cryptocoincharts.info/v2/api/tradingPair/nxt_btc";
        String latestN=null;
        try {
            latestN = urlExec(nxtbtc);
        } catch (IOException ex) {
            Logger.getLogger(QualaraForm.class.getName()).log(Level.SEVERE, null, ex);
        }
        // The price is the fourth token after splitting on braces, quotes, colons and commas,
        // which skips the leading field name, its value and the next field name.
        StringTokenizer partsN = new StringTokenizer(latestN, "{\":,}" ); 
        String junks = partsN.nextToken();
        junks = partsN.nextToken();
        junks = partsN.nextToken();
        NxtBtcLabel.setText(partsN.nextToken());
        
        String btcusd = "http://www.cryptocoincharts.info/v2/api/tradingPair/btc_usd";
        String latestB = null;
        try {
            latestB = urlExec(btcusd);
        } catch (IOException ex) {
            Logger.getLogger(QualaraForm.class.getName()).log(Level.SEVERE, null, ex);
        }
        StringTokenizer partsB = new StringTokenizer(latestB, "{\":,}" ); 
        junks = partsB.nextToken();
        junks = partsB.nextToken();
        junks = partsB.nextToken();
        // The BTC-USD price is read at the same fourth-token position, then multiplied by the
        // NXT-BTC price just put in NxtBtcLabel.
        double nxtUsdPrice = Double.parseDouble(partsB.nextToken())*Double.parseDouble(NxtBtcLabel.getText());
        NxtUsdLabel.setText(String.valueOf(nxtUsdPrice));
        totalBalanceLabelBTC.setText(String.valueOf(addnxt*Double.parseDouble(NxtBtcLabel.getText())));
        // Both totals reuse the label texts, so the displayed rates and the totals come from the
        // same numbers.
        totalBalanceLabelUSD.setText(String.valueOf(addnxt*Double.parseDouble(NxtUsdLabel.getText())));
    }

    /**
     * Loads the selected sender's balances into the shared fields that the send checks read. The
     * null check skips the event fired when the combo is emptied.
     */
    private void senderAddressComboBoxActionPerformed(java.awt.event.ActionEvent evt) {
        if (senderAddressComboBox.getSelectedItem() != null) {
            try {
                getBalance(senderAddressComboBox.getSelectedItem().toString());
            } catch (IOException ex) {
                Logger.getLogger(QualaraForm.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }

    /**
     * Console toggle handler; it only switches panels, the output keeps arriving regardless.
     */
    private void consoleButtonActionPerformed(java.awt.event.ActionEvent evt) {
          ConsolePanel.setVisible(true); 
          SendPanel.setVisible(false);
          TransactionsPanel.setVisible(false);
          ReceivePanel.setVisible(false);
          AliasesPanel.setVisible(false);
          OverviewPanel.setVisible(false);
          PeersPanel.setVisible(false);
          BlocksPanel.setVisible(false);
    }

    /**
     * Switches to the transactions panel without refilling its account combo, so the list stays as
     * the toolbar button last left it.
     */
    private void transactionsMenuActionPerformed(java.awt.event.ActionEvent evt) {	
        TransactionsPanel.setVisible(true); 
        ConsolePanel.setVisible(false);
        SendPanel.setVisible(false);
        ReceivePanel.setVisible(false);
        AliasesPanel.setVisible(false);
        PeersPanel.setVisible(false);
        BlocksPanel.setVisible(false);
        OverviewPanel.setVisible(false);
    }

    /**
     * Switches to the alias panel without refilling its account combo.
     */
    private void aliasMenuActionPerformed(java.awt.event.ActionEvent evt) {
        TransactionsPanel.setVisible(false);
        ConsolePanel.setVisible(false);
        SendPanel.setVisible(false);
        ReceivePanel.setVisible(false);
        AliasesPanel.setVisible(true);
        PeersPanel.setVisible(false);
        BlocksPanel.setVisible(false);
        OverviewPanel.setVisible(false);
    }

    /**
     * Shows the peers panel and rebuilds it through getPeers; IOException from any peer request is
     * logged and ends the rebuild early.
     */
    private void peersMenuActionPerformed(java.awt.event.ActionEvent evt) {
        TransactionsPanel.setVisible(false);
        ConsolePanel.setVisible(false);
        SendPanel.setVisible(false);
        ReceivePanel.setVisible(false);
        AliasesPanel.setVisible(false);
        PeersPanel.setVisible(true);
        BlocksPanel.setVisible(false);
        OverviewPanel.setVisible(false);
        try {
            getPeers();
        } catch (IOException ex) {
            Logger.getLogger(QualaraForm.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Shows the blocks panel and loads the latest block through getBlocks; IOException is logged.
     */
    private void blocksMenuActionPerformed(java.awt.event.ActionEvent evt) {
        TransactionsPanel.setVisible(false);
        ConsolePanel.setVisible(false);
        SendPanel.setVisible(false);
        ReceivePanel.setVisible(false);
        AliasesPanel.setVisible(false);
        PeersPanel.setVisible(false);
        BlocksPanel.setVisible(true);
        OverviewPanel.setVisible(false);
        try {
            getBlocks();
        } catch (IOException ex) {
            Logger.getLogger(QualaraForm.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Destroys the node process if one is running and notes the stop in the console.
     */
    private void stopServerMenuActionPerformed(java.awt.event.ActionEvent evt) {
        stopServer();
    }

    /**
     * Cached os.name value, read from the system properties on the first call to getOsName.
     */
    private static String OSType = null;
    /**
     * Becomes 1 once startServer has started the process and returns to 0 in stopServer; the exit,
     * close and stop handlers destroy the process only when it is 1.
     */
    int serverRunning;
    /**
     * Handle to the node child process, used to read its output and to destroy it.
     */
    Process serverProcess;

    /**
     * Reads the system property once and returns the cached value afterwards.
     */
    public static String getOsName() {
        if(OSType == null) {
            OSType = System.getProperty("os.name");
        }
        return OSType;
    }

    /**
     * Prefix tests on the operating system name; at most one of the three can match a given name.
     */
    public static boolean isWindows() {
        return getOsName().startsWith("Windows");
    }

    public static boolean isLinux() {
        return getOsName().startsWith("Linux");
    }

    public static boolean isMac() {
        return getOsName().startsWith("Mac");
    }

    // Launches the bundled NXT server and streams its output to the console panel
    private void startServer() {
          // The same command line is used for all three systems; only the working directory
          // differs.
          ProcessBuilder pb = null;
            if (isWindows()) {
                pb = new ProcessBuilder("java","-jar","start.jar");
                // The working directory matters because start.jar is given as a relative path. On
                // Windows and Linux the folder is lib/nxt under user.dir, while on Mac it is the
                // absolute path /lib/nxt.
                pb.directory(new File(System.getProperty("user.dir") + "\\lib\\nxt\\"));
             }
            if (isLinux()) {
                pb = new ProcessBuilder("java","-jar","start.jar");
                pb.directory(new File(System.getProperty("user.dir") + "/lib/nxt/"));
            }
            if (isMac()) {
                pb = new ProcessBuilder("java","-jar","start.jar");
                pb.directory(new File("/lib/nxt/"));
            }
        
        try {
            // Only the process's standard output is handed to the reader below.
            serverProcess = pb.start();
            
            // Output is read on its own thread so the event dispatch thread never blocks waiting
            // for node output.
            LogsStreamReader lsr = new LogsStreamReader(serverProcess.getInputStream());
            Thread thread = new Thread(lsr, "LogStreamReader");
            thread.start();
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        // Reached only when start succeeded; after an IOException the flag stays 0, so later
        // handlers skip destroy.
        serverRunning=1;
   }

    /**
     * Copies each line of the node's output into the console text area until the stream ends,
     * which happens when the process exits or is destroyed.
     */
    private class LogsStreamReader implements Runnable {
        private BufferedReader reader;

        public LogsStreamReader(InputStream is) {
            this.reader = new BufferedReader(new InputStreamReader(is));
        }

        @Override
        public void run() {
            try {
                String line = reader.readLine();
                while (line != null) {
                    // A final copy of the line is needed because the Runnable below is an
                    // anonymous class and must capture an effectively final variable.
                    final String text = line;
                    // Swing components may be changed only on the event dispatch thread, so each
                    // append is queued there instead of done on the reader thread.
                    java.awt.EventQueue.invokeLater(new Runnable() {
                        public void run() {
                            consoleOutput.append(text + "\n");
                            // Moving the caret to the end of the document keeps the scroll pane
                            // showing the newest line.
                            consoleOutput.setCaretPosition(consoleOutput.getDocument().getLength());
                        }
                    });
                    line = reader.readLine();
                }
                // Closing at end of stream releases the reader; an IOException skips the close and
                // only prints its stack trace.
                reader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Destroys the process only while the flag is 1, then clears the flag. A second call appends
     * the notice again without destroying anything.
     */
    private void stopServer(){     
        if(serverRunning==1){
        serverProcess.destroy();
        }
        serverRunning=0;
        consoleOutput.append("\n\t +++Server Stopped!+++ \n\n\t You may exit the program safely... \n");
    }
    
    private List<String> accountNumberList = new ArrayList<String>();
    /**
     * Shared results written by getBalance and read by its callers: the send checks, the unlock
     * and watch handlers, and readTable. They hold the last queried account's figures as decimal
     * strings such as "123.45" and start at "0.0".
     */
    private String accountBalances = "0.0";
    private String unconfirmedBalances="0.0";
    private String effectiveBalances="0.0";
    private int counter =0;
    
    private StringBuilder DecimalAccountBalance;
    private StringBuilder DecimalEffBalance;
    private StringBuilder DecimalUncBalance;
    ImageListCellRenderer cellrender = new ImageListCellRenderer();
/*********************************************************************
        * Queries the local node for the balances of an account and stores
        * them with a decimal point before the last two digits.
        * @param   accountnumber   account to query
*********************************************************************/
    private void getBalance(String accountnumber) throws IOException {
        // Reset first, so a failed request leaves zeros instead of an earlier account's balance.
        accountBalances = "0.0";
        effectiveBalances = "0.0";
        try {
            String balanceAPI = "http://localhost:7874/nxt?requestType=getBalance&account=";
            balanceAPI = balanceAPI + URLEncoder.encode(accountnumber, "UTF-8");


                    String bal = urlExec(balanceAPI);
                    // For a reply such as
                    // {"balance":12345,"effectiveBalance":12000,"unconfirmedBalance":12345} the
                    // tokens are field names and values alternating, so values are read at
                    // positions 2, 4 and 6.
                    StringTokenizer parts = new StringTokenizer(bal, "{\":,}" ); 
            String junks = parts.nextToken();
            accountBalances = parts.nextToken();
                    junks = parts.nextToken();
            effectiveBalances = parts.nextToken();
                    junks = parts.nextToken();
            unconfirmedBalances = parts.nextToken();

                    // An empty value skips the reformatting and is kept as an empty string.
                    if ( accountBalances.length() > 0 ){
                        DecimalAccountBalance = new StringBuilder(accountBalances);
                        int x = 2;
                        while (DecimalAccountBalance.length() <= x) DecimalAccountBalance.insert(0, "0");
                        // Digits are zero-padded until there are at least three, then a point goes
                        // before the last two: "12345" gives "123.45", and "5" becomes "005" and
                        // then "0.05".
                        DecimalAccountBalance.insert(DecimalAccountBalance.length()-x, ".");
                        accountBalances = DecimalAccountBalance.toString();
                    }
                    if(effectiveBalances.length() > 0 ){
                        DecimalEffBalance = new StringBuilder(effectiveBalances);
                        int x = 2;
                        while (DecimalEffBalance.length() <= x) DecimalEffBalance.insert(0, "0");
                        DecimalEffBalance.insert(DecimalEffBalance.length()-x, ".");
                        effectiveBalances = DecimalEffBalance.toString();
                    }
                    if (unconfirmedBalances.length() > 0){
                        DecimalUncBalance = new StringBuilder(unconfirmedBalances);
                        int x = 2;
                        while (DecimalUncBalance.length() <= x) DecimalUncBalance.insert(0, "0");
                        DecimalUncBalance.insert(DecimalUncBalance.length()-x, ".");
                        unconfirmedBalances = DecimalUncBalance.toString();
                    }
        } catch (UnsupportedEncodingException ex) {
            Logger.getLogger(QualaraForm.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    // Existing Accounts Database Table
    ArrayList<String> accountsDatabase = new ArrayList<String>(); 
    /**
     * Persistent account rows with columns Label, Account_Number, Balance and Flag; Flag 1 marks
     * accounts added by passphrase and Flag 0 marks watched accounts.
     */
    JCTable accounts = new JCTable("lib/accounts");
    /**
     * Model behind the accounts table, created by readTable; unlockAccount, the watch handlers and
     * RemoveAccountButton add or remove its rows.
     */
    DefaultTableModel AccountsTableModel;
/*************************************************************************
        * Loads the stored accounts into the accounts table, fetching the
        * current balance of each one.
**************************************************************************/    
    private void readTable() throws IOException{
        // accountsDatabase is rebuilt from scratch with the account numbers in store order.
        accountsDatabase.clear();
        Object [][] rowData  = new Object[0][]; 
        Object[] columnNames = {"Label","Account_Number","Balance"};
        // The new model installed below is what empties the visible rows.
        AccountsTable.removeAll();
        AccountsTableModel = new DefaultTableModel(rowData, columnNames);
        AccountsTable.setModel(AccountsTableModel);
        JCRow[] resultAll = accounts.select();

        for (int i = 0; i < resultAll.length; i++) {
            String LabelName = resultAll[i].getString("Label");
            String AccountN = resultAll[i].getString("Account_Number");
              // One balance request per stored account. An IOException leaves readTable at once,
              // keeping the rows added so far and skipping the remaining accounts.
              getBalance(AccountN);
            String Balance = accountBalances;

            AccountsTableModel.addRow(new Object[] {LabelName,AccountN,Balance});
            // The store is written only when the fetched balance differs from the stored text, so
            // unchanged accounts cause no update.
            if(!accountBalances.equals(resultAll[i].getString("Balance"))){
                accounts.update("Account_Number", AccountN,"Balance",Balance);
            } 
            accountsDatabase.add(AccountN); 
        }
    }

    
    /**
     * Resolves the passphrase to an account id through the node and stores that id as a Flag 1
     * row, unless exactly one stored row already has that number. Exceptions propagate to the
     * unlock handlers, which report them.
     */
    private void unlockAccount() throws Exception{
        String unlockAPI = "http://localhost:7874/nxt?requestType=getAccountId&secretPhrase=";
        unlockAPI = unlockAPI + URLEncoder.encode(passPhrases, "UTF-8");
        String str = urlExec(unlockAPI);
        // Splitting on double quotes puts the first field's value at index 3: {"accountId":"123"}
        // gives {, accountId, :, 123, } and so 123.
        String[] partsA = str.split("\"");  
                // An empty id is only printed to standard output; the steps below still run with
                // it.
                if (partsA[3].equals("")){
                  System.out.println("it is null");
                }
        JCRow[] result = accounts.select("Account_Number", "=", partsA[3]);
        // A single matching row means the account is already stored; otherwise its balance is
        // fetched and a new row added.
        if(result.length==1) {
            JOptionPane.showMessageDialog(null, "Account is already listed!");
        } else {
        getBalance(partsA[3]);
        JCRow newRow = new JCRow(accounts);
        newRow.setString("Label", labelofAccount.getText());
        newRow.setString("Account_Number", partsA[3]);
        newRow.setString("Balance", accountBalances);
        newRow.setString("Flag", "1");
        accounts.insert(newRow);
        // Needs AccountsTableModel from readTable. The add button lives on the receive panel, and
        // both ways of showing that panel call readTable first.
        AccountsTableModel.addRow(new Object[] {labelofAccount.getText(),partsA[3],accountBalances});
        }
    }
    
    /**
     * Fetches a URL and returns the whole response body. IOException from opening or reading
     * propagates to the caller. A malformed URL is reported in a dialog and the request string
     * itself is returned unchanged.
     */
    private String urlExec(String str) throws IOException{
        try{
        URL url = new URL(str);
        Scanner scan = new Scanner(url.openStream());
        // Lines are joined with no separator, so multi-line replies arrive as one line; the
        // tokenizers above never split on newlines.
        str = new String();
            while(scan.hasNext())
                str += scan.nextLine();
            scan.close();
        } catch (MalformedURLException ex){
            JOptionPane.showMessageDialog(null, "something went wrong with query, \nplease make sure you enter correct data"); 
            Logger.getLogger(QualaraForm.class.getName()).log(Level.SEVERE, null, ex);
        }
        return str;
    }
    
       /**
        * JLabel that paints a translucent rectangle behind the characters from start up to end
        * before drawing its text.
        */
       private class Label extends JLabel {
        private static final long serialVersionUID = 1L;
        private int start;
        private int end;

        @Override
        public void paint(Graphics g) {
            // Widths come from the current font, so the rectangle starts where the first start
            // characters end and is as wide as the highlighted text.
            FontMetrics fontMetrics = g.getFontMetrics();
            String startString = this.getText().substring(0, start);
            String text = this.getText().substring(start, end);
            int startX = fontMetrics.stringWidth(startString);
            int startY = 0;
            int length = fontMetrics.stringWidth(text);
            int height = fontMetrics.getHeight();
            // Alpha 102 out of 255 lets the text and background show through the highlight.
            g.setColor(new Color(51, 102, 255, 102)); //RGB + alpha
            g.fillRect(startX, startY, length, height);
            super.paint(g);
        }

        /**
         * Must be given 0 ≤ start ≤ end ≤ text length before painting, or paint's substring calls
         * throw. The defaults of 0 and 0 paint an empty rectangle.
         */
        public void highlightRegion(int start, int end) {
            this.start = start;
            this.end = end;
        }
    }
       
    /**
     * List renderer that shows JPanel values themselves, with a white foreground and a background
     * that depends on selection, and a "???" label for any other value.
     */
    private class ImageListCellRenderer implements ListCellRenderer {
        @Override
        public Component getListCellRendererComponent(JList jlist, Object value, int cellIndex, boolean isSelected, boolean cellHasFocus) {
            if (value instanceof JPanel) {
                Component component = (Component) value;
                component.setForeground(Color.white);
                // Selected cells take the look-and-feel's Table.focusCellForeground colour as
                // background; unselected ones are white.
                component.setBackground(isSelected ? UIManager.getColor("Table.focusCellForeground") : Color.white);
                return component;
            } else {
                return new JLabel("???");
            }
        }
    }
    
     /**
      * Entry point: picks the Nimbus look and feel when it is installed, then builds the form,
      * whose constructor shows the window and starts the node.
      */
     public static void main(String args[]) {

        try {
            for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
                // Without Nimbus the loop ends and the default look and feel stays; any exception
                // from setting it is logged and startup continues.
                if ("Nimbus".equals(info.getName())) {
                    UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(QualaraForm.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(QualaraForm.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(QualaraForm.class.getName()).log(Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            Logger.getLogger(QualaraForm.class.getName()).log(Level.SEVERE, null, ex);
        }

        new QualaraForm();
    }
     private DefaultListModel listModel = new DefaultListModel();

    private javax.swing.JComboBox ALaccountListComboBox;
    private javax.swing.JTable AccountsTable;
    private javax.swing.JScrollPane AccountsTableScrollPane;
    private javax.swing.JButton AddAccountButton;
    private javax.swing.JPanel AliasesPanel;
    private javax.swing.JTable ArbitraryMsgTable;
    private javax.swing.JPanel BlocksPanel;
    private javax.swing.JTable BlocksTable;
    private javax.swing.JPanel ConsolePanel;
    private javax.swing.JMenu FileMenu;
    private javax.swing.JPanel MainPanel;
    private javax.swing.JToolBar MainToolbar;
    private javax.swing.JMenuBar MenuBar;
    private javax.swing.JScrollPane MessagesScrollPane;
    private javax.swing.JLabel NxtBtcLabel;
    private javax.swing.JLabel NxtUsdLabel;
    private javax.swing.JPanel OverviewPanel;
    private javax.swing.JPanel PeersPanel;
    private javax.swing.JPanel ReceivePanel;
    private javax.swing.JButton RemoveAccountButton;
    private javax.swing.JPanel SendPanel;
    private javax.swing.JButton SubmitPassButton;
    private javax.swing.JComboBox TXaccountListCombobox;
    private javax.swing.ButtonGroup ToolbarButtonGroup;
    private javax.swing.JPanel TransactionsPanel;
    private javax.swing.JScrollPane TransactionsScrollPane;
    /**
     * Modal dialog asking for a passphrase and label; its submit handlers hand the passphrase to
     * unlockAccount.
     */
    private javax.swing.JDialog UnlockDialog;
    private javax.swing.JButton WatchAccountButton;
    /**
     * Dialog asking for a label and account number to watch; its handlers store the account with
     * Flag 0.
     */
    private javax.swing.JDialog WatchlistDialog;
    private javax.swing.JDialog aboutClieNXTdialog;
    private javax.swing.JMenuItem aboutQualaraMenuItem;
    private javax.swing.JMenu aboutMenu;
    private javax.swing.JMenuItem aboutNxtMenuItem;
    private javax.swing.JPasswordField accountPassField;
    private javax.swing.JSeparator accountsSeparator;
    private javax.swing.JPasswordField aliasAccountPassphrase;
    private javax.swing.JToggleButton aliasButton;
    private javax.swing.JSpinner aliasFeeSpinner;
    private javax.swing.JTextField aliasField;
    private javax.swing.JMenuItem aliasMenu;
    private javax.swing.JTable aliasTable;
    private javax.swing.JLabel amountLabel;
    private javax.swing.JTextField amountNxtField;
    private javax.swing.JToggleButton assetexchangeButton;
    private javax.swing.JButton assignAliasButton;
    private javax.swing.JCheckBox attachMessageCheckBox;
    private javax.swing.JMenuItem blocksMenu;
    private javax.swing.JToggleButton consoleButton;
    private javax.swing.JMenuItem consoleMenu;
    /**
     * Console text area fed by LogsStreamReader; an empty text here blocks the unlock handlers.
     */
    private javax.swing.JTextArea consoleOutput;
    private javax.swing.JScrollPane consoleScrollPane;
    private javax.swing.JTextField deadlineAliasField;
    private javax.swing.JTextField deadlineField;
    private javax.swing.JLabel deadlineLabel;
    private javax.swing.JComboBox encryptComboBox;
    private javax.swing.JCheckBoxMenuItem englishMenuItemItem;
    private javax.swing.JMenuItem exitMenuItem;
    private javax.swing.JSpinner feeField;
    private javax.swing.JLabel feeLabel;
    private javax.swing.Box.Filler filler1;
    private javax.swing.JTextArea inputMessageField;
    private javax.swing.JCheckBox jCheckBox1;
    private javax.swing.JCheckBox jCheckBox2;
    private javax.swing.JCheckBox jCheckBox3;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel10;
    private javax.swing.JLabel jLabel11;
    private javax.swing.JLabel jLabel12;
    private javax.swing.JLabel jLabel13;
    private javax.swing.JLabel jLabel14;
    private javax.swing.JLabel jLabel15;
    private javax.swing.JLabel jLabel16;
    private javax.swing.JLabel jLabel17;
    private javax.swing.JLabel jLabel18;
    private javax.swing.JLabel jLabel19;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel20;
    private javax.swing.JLabel jLabel21;
    private javax.swing.JLabel jLabel22;
    private javax.swing.JLabel jLabel23;
    private javax.swing.JLabel jLabel24;
    private javax.swing.JLabel jLabel25;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JPanel jPanel5;
    private javax.swing.JScrollPane jScrollPane10;
    private javax.swing.JScrollPane jScrollPane3;
    private javax.swing.JScrollPane jScrollPane5;
    private javax.swing.JScrollPane jScrollPane7;
    private javax.swing.JScrollPane jScrollPane8;
    private javax.swing.JScrollPane jScrollPane9;
    private javax.swing.JTextArea jTextArea1;
    private javax.swing.JTextField labelofAccount;
    private javax.swing.JMenu languagesMenuItem;
    private javax.swing.JMenuItem othersMenuItemItem;
    private javax.swing.JLabel outputL;
    private javax.swing.JToggleButton overviewButton;
    private javax.swing.JMenuItem overviewMenu;
    private javax.swing.JPasswordField passphraseField;
    private javax.swing.JMenuItem peersMenu;
    private javax.swing.JTable peersTable;
    private javax.swing.JFrame preferencesFrame;
    private javax.swing.JMenuItem preferencesMenuItem;
    private javax.swing.JToggleButton receiveButton;
    private javax.swing.JMenuItem receiveMenu;
    private javax.swing.JTextField receiverAddressField;
    private javax.swing.JLabel receiverLabel;
    private javax.swing.JToggleButton sendButton;
    private javax.swing.JMenuItem sendMenu;
    private javax.swing.JButton sendNxtButton;
    private javax.swing.JComboBox senderAddressComboBox;
    private javax.swing.JLabel senderLabel;
    private javax.swing.JMenu settingsMenu;
    private javax.swing.JMenuItem stopServerMenu;
    private javax.swing.JLabel totalBalanceLabelBTC;
    private javax.swing.JLabel totalBalanceLabelNXT;
    private javax.swing.JLabel totalBalanceLabelUSD;
    private javax.swing.JToggleButton transactionsButton;
    private javax.swing.JMenuItem transactionsMenu;
    private javax.swing.JSeparator transactionsSeparator;
    private javax.swing.JTable transactionsTable;
    private javax.swing.JTextField uriField;
    private javax.swing.JToggleButton votingButton;
    private javax.swing.JTextField watchAccountLabelField;
    private javax.swing.JTextField watchAccountNumberField;
    private javax.swing.JButton watchAccountSubmitButton;
    // End of variables declaration                   
}
