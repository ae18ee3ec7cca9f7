package com.zerog.ia.designer.gui;

import com.zerog.util.IAResourceBundle;

import java.awt.Color;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JColorChooser;

import unnamed.StyledLabel;
import unnamed.StyledButton;
import unnamed.StyledCheckBox;
import unnamed.GridBagPanel;
import unnamed.StyledTextField;

/**
 * A panel with a caption, a "use default" check box, a preview field
 * showing the chosen color, and a button to choose another color.
 */
public class ColorPanel extends GridBagPanel implements ActionListener {

    // GUI components
    private StyledLabel label;
    private StyledCheckBox useDefaultBox;
    private StyledTextField previewField;
    private StyledButton chooseButton;
    private String title;
    
    // Model state
    private Color color = Color.black;
    private Vector actionListeners = new Vector( );
    
    // Used to anchor dialogs
    private Container parentContainer;
    
    /**
     * Constructs a ColorPanel that uses the default color.
     */
    public ColorPanel( String title, Container parentContainer) {
        // Starts with "use default" checked and black as the stored color.
        this(title, true, Color.black, parentContainer);
    }
    
    /**
     * Constructs a ColorPanel with a caption.
     * @param setDefault Whether to use the system's default for this panel.
     * @param color The color to initialize the panel to.
     * @param parentContainer Used to anchor dialogs.
     */
    public ColorPanel( String title, boolean setDefault, Color color, Container parentContainer ) {
        this.title = title;
        this.parentContainer = parentContainer;
        // The components must exist before the layout and the initial state are set, since those
        // steps use the fields.
        createComponents( );
        layoutComponents( );
        setUseDefault( setDefault );
        setColor(color);
        addListeners( );
    }
    
    /**
     * Constructs all necessary GUI components.
     */
    private void createComponents( ) {
        // Create the components
        label = new StyledLabel( title == null ? IAResourceBundle.getValue( "Designer.ColorPanel.color" ) : title );
        useDefaultBox = new StyledCheckBox(IAResourceBundle.getValue( "Designer.ColorPanel.useDefault" ));
        previewField = new StyledTextField(6);
        previewField.setText(IAResourceBundle.getValue( "Designer.ColorPanel.example" ));
        previewField.setEditable(false);
        chooseButton = new StyledButton("...");
        chooseButton.setMargin(new Insets(2,2,2,2));
    }
    
    /**
     * Sets the layout of the JComponents.
     */
    private void layoutComponents( ) {
    	// In the black theme the check box, preview and button stretch to share the width.
    	// Otherwise they keep their natural size and only the button takes the extra space.
    	if(DesignerColorPalette.DESIGNER_THEME_BLACK) {
    		add( label, 0, 0, 1, 1, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), GridBagConstraints.WEST, 0.0, 0.0 );
	        add( useDefaultBox, 1, 0, 1, 1, GridBagConstraints.HORIZONTAL, new Insets(0,0,0,0), GridBagConstraints.EAST, 1.0, 0.0);
	        add( previewField, 2, 0, 1, 1, GridBagConstraints.HORIZONTAL, new Insets(0,0,0,0), GridBagConstraints.EAST, 1.0, 0.0);
	        add( chooseButton, 3, 0, 1, 1, GridBagConstraints.HORIZONTAL, new Insets(0,0,0,0), GridBagConstraints.WEST, 1.0, 1.0);	 
    	}
    	else {
    		add( label, 0, 0, 1, 1, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), GridBagConstraints.WEST, 0.0, 0.0 );
	        add( useDefaultBox, 1, 0, 1, 1, GridBagConstraints.NONE, new Insets(0,0,0,0), GridBagConstraints.EAST, 0.0, 0.0);
	        add( previewField, 2, 0, 1, 1, GridBagConstraints.NONE, new Insets(0,0,0,0), GridBagConstraints.EAST, 0.0, 0.0);
	        add( chooseButton, 3, 0, 1, 1, GridBagConstraints.NONE, new Insets(0,0,0,0), GridBagConstraints.WEST, 1.0, 1.0);	
    	}
    }
    
    /**
     * Adds all necessary listeners.
     */
    private void addListeners( ) {
        // Keeps the choose button disabled while "use default" is checked, and updates the preview
        // when the box is toggled.
        useDefaultBox.addActionListener( new ActionListener( ) {
            public void actionPerformed( ActionEvent evt ) {
                chooseButton.setEnabled( !useDefaultBox.isSelected( ) );
                updatePreview( );
            }
        } );
        useDefaultBox.addActionListener( this );
        chooseButton.addActionListener( this );
    }
    
    /**
     * Sets the color to display in the preview field.
     * @param c The color to set the panel to.
     */
    public void setColor( Color c ) {
        // Setting the color in code notifies no listeners. Only a color picked through the dialog
        // does.
        color = c;
        updatePreview();
        
        // In the black theme the white backgrounds are applied again on every call.
        if(DesignerColorPalette.DESIGNER_THEME_BLACK) {
        	this.setBackground(Color.WHITE);
        	useDefaultBox.setBackground(Color.WHITE);    
        	useDefaultBox.setFont(DesignerColorPalette.DESIGNER_DEFAULT_FONT);
        }
    }
    
    /**
     * Updates the preview field colors.
     */
    private void updatePreview( ) {
        // While the default is in use, the stored color is kept but not shown, so unchecking the
        // box brings it back.
        if ( !isUseDefault( ) ) {
            previewField.setBackground( color );
            // The sample text uses a darker shade of the same color, so it stays faintly readable.
            previewField.setForeground( previewField.getBackground( ).darker( ) );
        } else {
            previewField.setBackground( Color.black );
            previewField.setForeground( Color.gray );
        }
    }
    
    /**
     * Returns the currently displayed color.
     */
    public Color getColor( ) {
        return color;
    }
    
    /**
     * Sets whether to use the default color.
     * @param isDefault true if the default color is to be used.
     */
    public void setUseDefault( boolean isDefault ) {
        useDefaultBox.setSelected( isDefault );
        // Calling setSelected in code fires no ActionEvent, so the button state is updated here
        // directly.
        chooseButton.setEnabled( !useDefaultBox.isSelected( ) );
        updatePreview( );
    }
    
    /**
     * Returns true if the default color is to be used.
     * @return true if the default color has been selected.
     */
    public boolean isUseDefault( ) {
        return useDefaultBox.isSelected( );
    }
    
    /**
     * Registers a listener notified when the default setting or the color changes.
     */
    public void addActionListener( ActionListener listener ) {
        actionListeners.add( listener );
    }
    
    /**
     * Handles the "use default" check box and the choose button.
     */
    public void actionPerformed( ActionEvent evt ) {
        if ( evt.getSource( ) == useDefaultBox ) {
            notifyActionListeners( evt );
        } else if ( evt.getSource( ) == chooseButton ) {
            // Shows a default JColorChooser
            Color c = JColorChooser.showDialog( parentContainer, IAResourceBundle.getValue( "Designer.ColorPanel.chooseColor" ), getColor( ) );
            if ( c != null ) {
                setColor( c );
                notifyActionListeners( evt );
            }
        }
    }
    
    /**
     * Notifies registered listeners of actions.
     * @param evt The ActionEvent to send.
     */
    private void notifyActionListeners( ActionEvent evt ) {
        // Listeners see this panel as the source. The id and action command are copied from the
        // original event.
        ActionEvent newEvent = new ActionEvent( this, evt.getID( ), evt.getActionCommand( ) );
        for ( Enumeration e = actionListeners.elements( ); e.hasMoreElements( ); ) {
            ActionListener al = (ActionListener)(e.nextElement( ));
            if ( al != null ) {
                al.actionPerformed( newEvent );
            }
        }
    }
    
    public void setEnabled( boolean enabled ) {
        label.setEnabled( enabled );
        useDefaultBox.setEnabled( enabled );
        // The preview and the button are enabled only when the panel is enabled and the default is
        // not in use.
        previewField.setEnabled( enabled && !useDefaultBox.isSelected( ) );
        chooseButton.setEnabled( enabled && !useDefaultBox.isSelected( ) );
    }
}
