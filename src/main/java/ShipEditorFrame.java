/*
 * A Swing window for editing one ship's stats, weapon mounts and thrusters, with the ship being
 * edited held in currentship. The constructor loads the weapon list, creates a blank ship and lays
 * out three tabs. The two tables take their models straight from the ship. The stat text fields
 * are filled by updateControls and read back into the ship by updateShip. New, Open and Import
 * replace currentship and then call updateControls, while Save As calls updateShip before writing
 * so the typed values reach the ship.
 */
import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;
import javax.swing.table.TableColumn;

/**
 * Gui to allow easy editing of ships
 */
public class ShipEditorFrame
    extends JFrame {
    /**
     * Weapon choices read from weapons.xml during construction. The same Vector backs every weapon
     * combo box and is also passed to both file adapters when a ship is loaded.
     */
    private Vector weaponitems;
    private JMenuItem newmenu;
    private JMenuItem exitmenu;
    private JTextField roll;
    private JPanel energypanel;
    private JPanel mounts;
    private JSeparator jSeparator3;
    private JPanel speedspanel;
    private JSeparator jSeparator2;
    private JSeparator jSeparator1;
    private JTextField shieldleft;
    private JTextField yaw;
    private JTextField meshfile;
    private JTextField armorrear;
    private JTextField shieldfront;
    private JTextField velocity;
    private JMenuItem savemenu;
    private JMenu filemenu;
    private JPanel jPanel12;
    private JPanel jPanel10;
    private JTextField shieldright;
    private JLabel jLabel9;
    private JLabel jLabel8;
    private JMenuItem saveasmenu;
    private JLabel jLabel7;
    private JLabel jLabel6;
    private JLabel jLabel5;
    private JTextField armorfront;
    private JLabel jLabel4;
    private JLabel jLabel3;
    private JLabel jLabel2;
    private JLabel jLabel1;
    private JTextField armorleft;
    private JTextField pitch;
    private JPanel jPanel9;
    private JPanel jPanel8;
    private JTextField armorright;
    private JPanel jPanel7;
    private JPanel jPanel6;
    private JPanel jPanel5;
    private JPanel jPanel4;
    private JPanel jPanel3;
    private JPanel jPanel2;
    private JPanel jPanel1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane1;
    private JTable thrusterstable;
    private JTable mountstable;
    private JPanel armorpanel2;
    private JMenuItem openmenu;
    private JCheckBox iscapship;
    private JTabbedPane jTabbedPane1;
    private JTextField shieldrecharge;
    private JTextField jTextField2;
    private JPanel thrusters;
    private JTextField jTextField1;
    private JTextField shieldrear;
    private JPanel armorshields;
    private JMenuBar jMenuBar1;
    private JPanel basics;
    private JPanel meshandcapship;
    private JMenuItem importmenu;
    private JPanel cockpitpanel;
    private JTextField cockpitx;
    private JTextField cockpity;
    private JTextField cockpitz;
    private JTextField maxenergy;
    private JTextField energyrecharge;
    private JTextField image;
    private JTextField mass;
    private JTextField name;
    /**
     * Shared by Open and Save As. Each of them sets the dialog title just before showing the
     * chooser, because the other one changes it.
     */
    private JFileChooser xmlfilechooser;
    /**
     * Used only by Import, so the title set once in initComponents stays correct.
     */
    private JFileChooser deffilechooser;
    private ExampleFileFilter xmlfilter;
    private ExampleFileFilter deffilter;
    /**
     * The ship being edited. New, Open and Import each replace it with a new object, and the two
     * tables are given models fetched from whichever ship is current.
     */
    private Ship currentship;
    private JPanel afterburnpanel;
    private JPanel afterburnpanel1;
    private JPanel afterburnpanel2;
    private JPanel afterburnpanel3;
    private JPanel accel_panel;
    private JPanel angular_accel_panel;
    private JTextField afterburn_fuel;
    private JTextField afterburn_accel;
    private JTextField afterburn_speed;
    private JTextField accel;
    private JTextField angular_accel;

    /**
     * Constructor
     */
    public ShipEditorFrame() {
        super();
        // The weapons must load first because initComponents builds the weapon combo box from this
        // Vector. A ship must also exist before initComponents, since that method asks it for both
        // table models.
        weaponitems = new WeaponXmlAdapter("weapons.xml").getWeaponItems();
        currentship = new Ship();
        initComponents();
    }

    /**
     * Does all the GUI layout
     */
    private void initComponents() {
        jPanel1 = new JPanel();
        jTabbedPane1 = new JTabbedPane();
        basics = new JPanel();
        meshandcapship = new JPanel();
        jLabel7 = new JLabel();
        meshfile = new JTextField();
        iscapship = new JCheckBox();
        armorshields = new JPanel();
        armorpanel2 = new JPanel();
        armorrear = new JTextField();
        armorright = new JTextField();
        armorleft = new JTextField();
        armorfront = new JTextField();
        jPanel12 = new JPanel();
        shieldfront = new JTextField();
        shieldright = new JTextField();
        shieldrear = new JTextField();
        shieldleft = new JTextField();
        jPanel5 = new JPanel();
        shieldrecharge = new JTextField();
        speedspanel = new JPanel();
        jPanel6 = new JPanel();
        jPanel10 = new JPanel();
        jLabel4 = new JLabel();
        velocity = new JTextField();
        jPanel4 = new JPanel();
        jPanel7 = new JPanel();
        jLabel1 = new JLabel();
        roll = new JTextField();
        jPanel8 = new JPanel();
        jLabel2 = new JLabel();
        pitch = new JTextField();
        jPanel9 = new JPanel();
        jLabel3 = new JLabel();
        yaw = new JTextField();
        energypanel = new JPanel();
        jPanel2 = new JPanel();
        jLabel5 = new JLabel();
        jTextField1 = new JTextField();
        jPanel3 = new JPanel();
        jLabel6 = new JLabel();
        jTextField2 = new JTextField();
        mounts = new JPanel();
        jScrollPane1 = new JScrollPane();
        mountstable = new JTable();
        thrusters = new JPanel();
        jScrollPane2 = new JScrollPane();
        thrusterstable = new JTable();
        jMenuBar1 = new JMenuBar();
        filemenu = new JMenu();
        newmenu = new JMenuItem();
        jSeparator1 = new JSeparator();
        openmenu = new JMenuItem();
        importmenu = new JMenuItem();
        jSeparator2 = new JSeparator();
        saveasmenu = new JMenuItem();
        jSeparator3 = new JSeparator();
        exitmenu = new JMenuItem();
        cockpitpanel = new JPanel();
        maxenergy = new JTextField();
        energyrecharge = new JTextField();
        image = new JTextField();
        mass = new JTextField();
        name = new JTextField();
        xmlfilechooser = new JFileChooser();
        deffilechooser = new JFileChooser();
        // Each filter is added only to its own chooser, so the Open dialog lists xml files and the
        // Import dialog lists def files.
        xmlfilter = new ExampleFileFilter(
            new String[] {"xml"}, "Ship Xml Files");
        deffilter = new ExampleFileFilter(
            new String[] {"def"}, "WcpEdit .def Files");

        xmlfilechooser.setDialogTitle("Open Flight Commander Ship");
        xmlfilechooser.addChoosableFileFilter(xmlfilter);
        deffilechooser.setDialogTitle("Import Wing Commander Ship");
        deffilechooser.addChoosableFileFilter(deffilter);
        // The tab holder is the only child of the content pane, so this horizontal box layout just
        // lets it fill the frame.
        getContentPane().setLayout(new BoxLayout(getContentPane(), BoxLayout.X_AXIS));
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        setTitle("Ship Editor");
        // Window listeners run before the frame applies EXIT_ON_CLOSE, so closing the window
        // reaches exitForm first. Both paths end the program with status 0.
        addWindowListener(new WindowAdapter() {
            /**
             * Exits when the window is closed
             */
            public void windowClosing(WindowEvent evt) {
                exitForm(evt);
            }
        });
        jPanel1.setLayout(new BorderLayout());
        // The stat panels stack top to bottom in the order they are added below.
        basics.setLayout(new BoxLayout(basics, BoxLayout.Y_AXIS));

        // Add Name, Image and Mass fields
        JPanel tmppanel = new JPanel();
        // One row of three equal cells with 10-pixel gaps between them. Each cell is a FlowLayout
        // panel holding a label and its field, so the field keeps its column width instead of
        // stretching to fill the cell.
        tmppanel.setLayout(new GridLayout(1, 3, 10, 10));

        JPanel name_panel = new JPanel();
        name_panel.add(new JLabel("Name"));
        // setColumns sets the field's preferred width to roughly that many characters. The field
        // still accepts longer text.
        name.setColumns(10);
        name_panel.add(name);
        tmppanel.add(name_panel);

        JPanel image_panel = new JPanel();
        image_panel.add(new JLabel("Image"));
        image.setColumns(10);
        image_panel.add(image);
        tmppanel.add(image_panel);

        JPanel mass_panel = new JPanel();
        mass_panel.add(new JLabel("Mass"));
        mass.setColumns(6);
        mass_panel.add(mass);
        tmppanel.add(mass_panel);

        basics.add(tmppanel);

        jLabel7.setHorizontalAlignment(JLabel.LEFT);
        jLabel7.setText("Mesh File");
        // meshandcapship keeps the default FlowLayout, so the label, field and check box sit on
        // one line while there is room for them.
        meshandcapship.add(jLabel7);
        meshfile.setColumns(15);
        meshandcapship.add(meshfile);
        iscapship.setText("Capital Ship");
        meshandcapship.add(iscapship);
        basics.add(meshandcapship);

        // Add Cockpit location panel
        cockpitpanel.setBorder(new TitledBorder("Cockpit Location"));
        // Same three-cell pattern as the name row, holding the x, y and z fields in that order.
        cockpitpanel.setLayout(new GridLayout(1, 3, 10, 10));

        JPanel x_panel = new JPanel();
        x_panel.add(new JLabel("x"));
        cockpitx = new JTextField();
        cockpitx.setColumns(6);
        x_panel.add(cockpitx);
        cockpitpanel.add(x_panel);

        JPanel y_panel = new JPanel();
        y_panel.add(new JLabel("y"));
        cockpity = new JTextField();
        cockpity.setColumns(6);
        y_panel.add(cockpity);
        cockpitpanel.add(y_panel);

        JPanel z_panel = new JPanel();
        z_panel.add(new JLabel("z"));
        cockpitz = new JTextField();
        cockpitz.setColumns(6);
        z_panel.add(cockpitz);
        cockpitpanel.add(z_panel);

        basics.add(cockpitpanel);

        // Now the panel with armor and shield displaypanels
        armorshields.setLayout(new GridLayout(1, 2, 10, 10));
        // Each armor field sits at the BorderLayout edge that matches the side it describes: front
        // at North, rear at South, left at West and right at East. This gives a top-down picture
        // of the hull.
        armorpanel2.setLayout(new BorderLayout());
        armorpanel2.setBorder(new TitledBorder("Armor"));

        armorrear.setColumns(6);

        // Each field is wrapped in a fresh FlowLayout panel so the border region does not stretch
        // it across the whole edge. flowpan is reassigned for every side, so no wrapper ever holds
        // two fields.
        JPanel flowpan = new JPanel();
        flowpan.add(armorrear);
        armorpanel2.add(flowpan, "South");
        armorright.setColumns(6);
        flowpan = new JPanel();
        flowpan.add(armorright);
        armorpanel2.add(flowpan, "East");
        armorleft.setColumns(6);
        flowpan = new JPanel();
        flowpan.add(armorleft);
        armorpanel2.add(flowpan, "West");
        armorfront.setColumns(6);
        flowpan = new JPanel();
        flowpan.add(armorfront);
        armorpanel2.add(flowpan, "North");
        armorshields.add(armorpanel2);
        // The shield fields repeat the armor layout with the same edge for each side.
        jPanel12.setLayout(new BorderLayout());
        shieldfront.setColumns(6);
        flowpan = new JPanel();
        flowpan.add(shieldfront);
        jPanel12.add(flowpan, "North");
        shieldright.setColumns(6);
        flowpan = new JPanel();
        flowpan.add(shieldright);
        jPanel12.add(flowpan, "East");
        shieldrear.setColumns(6);
        flowpan = new JPanel();
        flowpan.add(shieldrear);
        jPanel12.add(flowpan, "South");

        shieldleft.setColumns(6);
        flowpan = new JPanel();
        flowpan.add(shieldleft);
        jPanel12.add(flowpan, "West");
        // An empty panel takes the center, so the four shield fields sit around a gap, like the
        // armor diagram.
        jPanel12.add(jPanel5, "Center");

        // The outer BorderLayout keeps the shield diagram in the center and puts the recharge row
        // along the bottom.
        JPanel shields_panel = new JPanel(new BorderLayout());
        shields_panel.add(jPanel12, "Center");

        JPanel temp_panel = new JPanel();
        temp_panel.add(new JLabel("Recharge Rate"));
        shieldrecharge.setColumns(6);
        temp_panel.add(shieldrecharge);
        shields_panel.add(temp_panel, "South");

        shields_panel.setBorder(new TitledBorder("Shields"));
        armorshields.add(shields_panel);
        basics.add(armorshields);

        // Now the Speeds panel
        speedspanel.setLayout(new GridLayout(2, 0));
        speedspanel.setBorder(new TitledBorder("Speeds"));
        // With a nonzero row count, GridLayout ignores the column argument and uses ceil(count /
        // rows). The three panels added below therefore get a third of the width each, not a
        // quarter.
        jPanel6.setLayout(new GridLayout(1, 4, 10, 10));
        jLabel4.setText("Velocity");
        jPanel10.add(jLabel4);
        velocity.setColumns(6);
        jPanel10.add(velocity);
        jPanel6.add(jPanel10);

        accel_panel = new JPanel();
        accel_panel.add(new JLabel("Accel."));
        accel = new JTextField();
        accel.setColumns(6);
        accel_panel.add(accel);
        jPanel6.add(accel_panel);

        angular_accel_panel = new JPanel();
        angular_accel_panel.add(new JLabel("Angular Accel."));
        angular_accel = new JTextField();
        angular_accel.setColumns(6);
        angular_accel_panel.add(angular_accel);
        jPanel6.add(angular_accel_panel);

        speedspanel.add(jPanel6);

        // Roll, pitch and yaw fill three equal cells of the second speeds row.
        jPanel4.setLayout(new GridLayout(1, 3));

        jLabel1.setText("Roll");
        jPanel7.add(jLabel1);
        roll.setColumns(6);
        jPanel7.add(roll);
        jPanel4.add(jPanel7);
        jLabel2.setText("Pitch");
        jPanel8.add(jLabel2);
        pitch.setColumns(6);
        jPanel8.add(pitch);
        jPanel4.add(jPanel8);
        jLabel3.setText("Yaw");
        jPanel9.add(jLabel3);
        yaw.setColumns(6);
        jPanel9.add(yaw);
        jPanel4.add(jPanel9);
        speedspanel.add(jPanel4);
        basics.add(speedspanel);

        // Now the Afterburner and Energy panels
        afterburnpanel = new JPanel();
        afterburnpanel.setBorder(new TitledBorder("Afterburner"));
        // Three equal cells for afterburner velocity, acceleration and fuel, with 10-pixel gaps.
        afterburnpanel.setLayout(new GridLayout(1, 3, 10, 10));

        JPanel afterburn_speed_panel = new JPanel();
        afterburn_speed_panel.add(new JLabel("Velocity"));
        afterburn_speed = new JTextField();
        afterburn_speed.setColumns(6);
        afterburn_speed_panel.add(afterburn_speed);
        afterburnpanel.add(afterburn_speed_panel);

        JPanel afterburn_accel_panel = new JPanel();
        afterburn_accel_panel.add(new JLabel("Accel."));
        afterburn_accel = new JTextField();
        afterburn_accel.setColumns(6);
        afterburn_accel_panel.add(afterburn_accel);
        afterburnpanel.add(afterburn_accel_panel);

        JPanel afterburn_fuel_panel = new JPanel();
        afterburn_fuel_panel.add(new JLabel("Fuel"));
        afterburn_fuel = new JTextField();
        afterburn_fuel.setColumns(6);
        afterburn_fuel_panel.add(afterburn_fuel);
        afterburnpanel.add(afterburn_fuel_panel);

        basics.add(afterburnpanel);

        // Two equal cells: the energy maximum and the recharge rate.
        energypanel.setLayout(new GridLayout(1, 2));
        energypanel.setBorder(new TitledBorder("Energy"));
        jLabel5.setText("Maximum");
        jPanel2.add(jLabel5);
        maxenergy.setColumns(6);
        jPanel2.add(maxenergy);
        energypanel.add(jPanel2);
        jLabel6.setText("Recharge Rate");
        jPanel3.add(jLabel6);
        energyrecharge.setColumns(6);
        jPanel3.add(energyrecharge);
        energypanel.add(jPanel3);
        basics.add(energypanel);
        // A 10-pixel empty margin around the whole stats tab.
        basics.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        jTabbedPane1.addTab("Ship Stats", basics);

        // Now mounts
        mounts.setLayout(new BorderLayout());
        // The table shows whatever model the current ship returns. updateControls swaps in the new
        // ship's model after every load.
        mountstable.setModel(currentship.getMounts());
        // the weapon column is edited with a combo box of the known weapons
        TableColumn weaponcolumn = mountstable.getColumnModel().getColumn(3);
        // A combo box built from weaponitems is not editable by default, so editing a cell of this
        // column offers only entries from the weapon list.
        JComboBox selectWeapon = new JComboBox(weaponitems);
        weaponcolumn.setCellEditor(new DefaultCellEditor(selectWeapon));

        jScrollPane1.setViewportView(mountstable);
        mounts.add(jScrollPane1, "Center");
        jTabbedPane1.addTab("Weapon Mounts", mounts);

        // Now Thrusters
        thrusters.setLayout(new BorderLayout());
        // No custom editor is installed here, so thruster cells use the table's default editor for
        // each column class.
        thrusterstable.setModel(currentship.getThrusters());
        jScrollPane2.setViewportView(thrusterstable);
        thrusters.add(jScrollPane2, "Center");
        jTabbedPane1.addTab("Thrusters", thrusters);
        jPanel1.add(jTabbedPane1, "Center");
        getContentPane().add(jPanel1);

        filemenu.setMnemonic('f');
        filemenu.setText("File");
        newmenu.setText("New");
        newmenu.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                // A fresh Ship replaces the current one. updateControls then refills every field
                // and rebinds both tables, without which the tables would keep showing the old
                // ship's rows.
                currentship = new Ship();
                updateControls();
            }
        });
        filemenu.add(newmenu);
        filemenu.add(jSeparator1);
        openmenu.setMnemonic('o');
        openmenu.setText("Open Flight Commander Ship...");
        openmenu.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                openFCShip();
            }
        });
        filemenu.add(openmenu);
        importmenu.setMnemonic('i');
        importmenu.setText("Import Prophecy Ship...");
        importmenu.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                importWCShip();
            }
        });
        filemenu.add(importmenu);
        filemenu.add(jSeparator2);
        saveasmenu.setMnemonic('a');
        saveasmenu.setText("Save As...");
        saveasmenu.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                saveAs();
            }
        });
        filemenu.add(saveasmenu);
        filemenu.add(jSeparator3);
        exitmenu.setMnemonic('x');
        exitmenu.setText("Exit");
        exitmenu.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                exitmenuActionPerformed(evt);
            }
        });
        filemenu.add(exitmenu);

        jMenuBar1.add(filemenu);

        JMenu editmenu = new JMenu();
        editmenu.setMnemonic('e');
        editmenu.setText("Edit");
        JMenuItem addmount = new JMenuItem();
        addmount.setText("Add Mount");
        addmount.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                // The empty array gives no values for the new row, so what its cells hold is left
                // to the model the current ship returns.
                currentship.getMounts().addRow(new Object[] {});
            }
        });
        editmenu.add(addmount);

        JMenuItem addthruster = new JMenuItem();
        addthruster.setText("Add Thruster");
        addthruster.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                // Same as Add Mount, but for the thrusters model of the current ship.
                currentship.getThrusters().addRow(new Object[] {});
            }
        });
        editmenu.add(addthruster);

        jMenuBar1.add(editmenu);

        setJMenuBar(jMenuBar1);
        // pack sizes the frame to the preferred sizes of all the panels built above.
        pack();
    }

    /**
     * The Exit menu item ends the program at once with status 0. Unsaved edits are not written.
     */
    private void exitmenuActionPerformed(ActionEvent evt) {
        System.exit(0);
    }

    /**
     * Imports a Wing Commander Prophecy ship
     */
    private void importWCShip() {
        // Only APPROVE_OPTION proceeds, so Cancel leaves the current ship and fields untouched.
        // getCanonicalPath can throw IOException, and that error lands in the same catch.
        // currentship is assigned only after the adapter returns, so a failed import keeps the
        // previous ship and its controls.
        int returnVal = deffilechooser.showOpenDialog(this);
        if (returnVal == JFileChooser.APPROVE_OPTION) {
            try {
                String filename = deffilechooser.getSelectedFile().
                    getCanonicalPath();
                currentship = new DefFileAdapter(filename,
                    weaponitems).getShip();
                updateControls();
            }
            catch (IOException e) {
                // The message uses the bare file name, not the canonical path computed above.
                JOptionPane.showMessageDialog(this, "Could not open " +
                    deffilechooser.getSelectedFile().getName());
            }
        }
    }

    /**
     * Loads a Flight Commander Ship from an xml file
     */
    private void openFCShip() {
        // set dialog for opening file
        xmlfilechooser.setDialogTitle("Open Flight Commander Ship");
        // The title set just above matters because saveAs retitles this shared chooser. Without
        // it, Open after Save As would show a save title.
        int returnVal = xmlfilechooser.showOpenDialog(this);
        if (returnVal == JFileChooser.APPROVE_OPTION) {
            try {
                String filename = xmlfilechooser.getSelectedFile().
                    getCanonicalPath();
                // The loaded ship replaces the current one only if the adapter finishes without
                // throwing. updateControls must follow so the fields and tables show the new ship.
                currentship = new ShipXmlAdapter(filename,
                    weaponitems).getShip();
                updateControls();
            }
            catch (IOException e) {
                JOptionPane.showMessageDialog(this, "Could not open " +
                    xmlfilechooser.getSelectedFile().getName());
            }
        }
    }

    /**
     * Saves the current ship to a Flight Commander ship file
     */
    private void saveAs() {
        // set dialog for saving file
        xmlfilechooser.setDialogTitle("Save Flight Commander Ship");
        // showSaveDialog returns APPROVE_OPTION once a file name is chosen, even if that file does
        // not exist yet.
        int returnVal = xmlfilechooser.showSaveDialog(this);
        if (returnVal == JFileChooser.APPROVE_OPTION) {
            try {
                String filename = xmlfilechooser.getSelectedFile().
                    getCanonicalPath();
                // updateShip must run before write so text typed into the fields reaches the ship.
                // A NumberFormatException from updateShip is not an IOException, so it passes
                // through this catch and write is never called.
                updateShip();
                currentship.write(filename); // save the ship
            }
            catch (IOException e) {
                JOptionPane.showMessageDialog(this,
                                              "Could not write to file " +
                                              xmlfilechooser.getSelectedFile().
                                              getName());
            }
        }
    }

    /**
     * Copies every stat field into currentship in the order listed. Float fields go through new
     * Float, so "1.5" becomes 1.5f, and surrounding spaces are accepted. Empty text throws
     * NumberFormatException.
     */
    private void updateShip() {
        currentship.setName(name.getText());
        currentship.setImage(image.getText());
        currentship.setCockpitx(new Float(cockpitx.getText()).floatValue());
        currentship.setCockpity(new Float(cockpity.getText()).floatValue());
        currentship.setCockpitz(new Float(cockpitz.getText()).floatValue());
        currentship.setRoll(new Float(roll.getText()).floatValue());
        currentship.setPitch(new Float(pitch.getText()).floatValue());
        currentship.setYaw(new Float(yaw.getText()).floatValue());
        currentship.setVelocity(new Float(velocity.getText()).floatValue());
        // Name, image and mesh file are copied as plain text with no parsing, so empty text is
        // stored as an empty string.
        currentship.setMeshfile(meshfile.getText());
        currentship.setCapship(iscapship.isSelected());
        // The armor, shield, mass and energy fields go through new Integer. "12" gives 12, but
        // "12.0" or " 12" throws NumberFormatException. Setters already called by then have
        // changed the ship, and later ones do not run.
        currentship.setArmorrear((new Integer(armorrear.getText())).intValue());
        currentship.setArmorleft((new Integer(armorleft.getText())).intValue());
        currentship.setArmorright(
            (new Integer(armorright.getText())).intValue());
        currentship.setArmorfront(
            (new Integer(armorfront.getText())).intValue());
        currentship.setShieldrear(
            (new Integer(shieldrear.getText())).intValue());
        currentship.setShieldleft(
            (new Integer(shieldleft.getText())).intValue());
        currentship.setShieldright(
            (new Integer(shieldright.getText())).intValue());
        currentship.setShieldfront(
            (new Integer(shieldfront.getText())).intValue());
        currentship.setMass((new Integer(mass.getText())).intValue());
        currentship.setEnergyfull(
            (new Integer(maxenergy.getText())).intValue());
        currentship.setEnergyrecharge(
            (new Integer(energyrecharge.getText())).intValue());
        currentship.setShieldrecharge(
            (new Integer(shieldrecharge.getText())).intValue());

    }

    /**
     * Fills the fields from currentship, the reverse of updateShip. Float.toString(2f) gives
     * "2.0", which new Float reads back to 2f, and the int values round-trip exactly.
     */
    private void updateControls() {
        name.setText(currentship.getName());
        image.setText(currentship.getImage());
        cockpitx.setText(Float.toString(currentship.getCockpitx()));
        cockpity.setText(Float.toString(currentship.getCockpity()));
        cockpitz.setText(Float.toString(currentship.getCockpitz()));
        roll.setText(Float.toString(currentship.getRoll()));
        pitch.setText(Float.toString(currentship.getPitch()));
        yaw.setText(Float.toString(currentship.getYaw()));
        velocity.setText(Float.toString(currentship.getVelocity()));
        meshfile.setText(currentship.getMeshfile());
        iscapship.setSelected(currentship.isCapship());
        armorrear.setText(Integer.toString(currentship.getArmorrear()));
        armorleft.setText(Integer.toString(currentship.getArmorleft()));
        armorright.setText(Integer.toString(currentship.getArmorright()));
        armorfront.setText(Integer.toString(currentship.getArmorfront()));
        shieldrear.setText(Integer.toString(currentship.getShieldrear()));
        shieldleft.setText(Integer.toString(currentship.getShieldleft()));
        shieldright.setText(Integer.toString(currentship.getShieldright()));
        shieldfront.setText(Integer.toString(currentship.getShieldfront()));
        mass.setText(Integer.toString(currentship.getMass()));
        maxenergy.setText(Integer.toString(currentship.getEnergyfull()));
        energyrecharge.setText(Integer.toString(currentship.getEnergyrecharge()));
        // With JTable's default autoCreateColumnsFromModel, setModel rebuilds the columns. That
        // drops the weapon editor installed in initComponents, which is why it is reinstalled
        // below.
        thrusterstable.setModel(currentship.getThrusters());
        mountstable.setModel(currentship.getMounts());
        shieldrecharge.setText( Integer.toString(currentship.getShieldrecharge()));

	
	// The weapon column is again taken as index 3 of the newly set mounts model.
	TableColumn weaponcolumn = mountstable.getColumnModel().getColumn(3);
        // A new combo box over the same weapon Vector, so every loaded ship offers the same weapon
        // choices.
        JComboBox selectWeapon = new JComboBox(weaponitems);
        weaponcolumn.setCellEditor(new DefaultCellEditor(selectWeapon));	

	// Sets mountstable as the scroll pane's view again. It is the same table object initComponents
	// placed there.
	jScrollPane1.setViewportView(mountstable);
    }

    /** Exit the Application */
    final void exitForm(WindowEvent evt) {
        // Reached from windowClosing, so closing the window ends the program before EXIT_ON_CLOSE
        // is applied.
        System.exit(0);
    }

    public static void main(String[] args) {
        // The constructor has already built and packed the frame, and show makes it visible, as
        // setVisible(true) does.
        new ShipEditorFrame().show();
    }
}
