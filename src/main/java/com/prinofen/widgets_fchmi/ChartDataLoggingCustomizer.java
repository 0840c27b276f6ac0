/*
 * Lets a builder edit a ChartDataLogging bean through an AWT panel that switches, with three
 * radio-style checkboxes, between a general card and two cards of pen columns. Each card pairs
 * property editors with views. setObject first copies the bean's current values into the editors
 * and cached fields, then listens to the editors, so a user edit only updates the cache. Nothing
 * reaches the bean until refreshDatalog runs, from the Apply button or when the enclosing window
 * closes; it writes the pen values before the general ones and then calls the bean's Refresh.
 * addNotify gives the cards their Frame and parent container, and setObject must precede any
 * write-back.
 */
package com.prinofen.widgets_fchmi;

import com.prinofen.factorycast.AddressEditor;
import com.prinofen.factorycast.DatatypeEditor;
import com.prinofen.gde.AddressViewPanel;
import com.prinofen.gde.GdeCustomizer;
import com.prinofen.gde.GdePropertyEditorManager;
import com.prinofen.gde.PropertyCanvas;
import com.prinofen.gde.PropertySelector;
import com.prinofen.gde.PropertyText;
import com.prinofen.widgets.BeanBoxStrings;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.CardLayout;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.Customizer;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.PropertyEditor;

import javax.swing.JOptionPane;

/**
 *
 * Customizer for the ChartDataLogging bean.
 *
 */
public class ChartDataLoggingCustomizer extends Panel implements Customizer {
   /**
    * Holds the listeners registered through the two Customizer methods below, with this panel as
    * the event source.
    */
   private PropertyChangeSupport support = new PropertyChangeSupport(this);

   /**
    * Groups the three tab checkboxes so that selecting one deselects the others, making them
    * behave as radio buttons.
    */
   private CheckboxGroup cardChoices = new CheckboxGroup();
   private Panel cardPanel = new Panel();
   /**
    * Shows one of the three cards, named GENERAL, PENS1 and PENS2, at a time; the 2,2 arguments
    * are the horizontal and vertical gaps around the shown card.
    */
   private CardLayout cards = new CardLayout(2,2);
   static final long serialVersionUID = 1L;

   /**
    * Each card keeps this customizer as owner. At this point the pen cards hold only their label
    * column; the constructor adds their PenPanels.
    */
   private GeneralCard genCard = new GeneralCard(this);
   private PenCard penCard1 = new PenCard(this);
   private PenCard penCard2 = new PenCard(this);
   /**
    * The general checkbox starts selected so that it agrees with the card shown at the end of the
    * constructor.
    */
   private Checkbox genCardBtn = new Checkbox(BeanBoxStrings.getString("CC_GEN_TAB"), cardChoices, true);
   private Checkbox penCard1Btn = new Checkbox(BeanBoxStrings.getString("CC_PENS1"), cardChoices, false);
   private Checkbox penCard2Btn = new Checkbox(BeanBoxStrings.getString("CC_PENS2"), cardChoices, false);
   /**
    * One PenPanel per pen index, filled in the constructor. The constructor places indices 0 to 5,
    * so MAX_PENS must be at least six.
    */
   private PenPanel[] penPanels = new PenPanel[ChartDataLogging.MAX_PENS];

   /**
    * Class objects cached lazily and shared by every card and every instance. Each is loaded on
    * first use through classForName and reused afterwards.
    */
   private static Class colorClass, stringClass, fontClass;

   public ChartDataLoggingCustomizer () {
      // Each panel keeps its own index, which selects the pen in every get and set call it makes
      // on the bean.
      for (int i = 0; i < penPanels.length; i++)
         penPanels[i] = new PenPanel (this, i);

      // Pens 0 to 2 go on the first pen card and pens 3 to 5 on the second, each added to the
      // right of that card's label column.
      penCard1.add(penPanels[0]);
      penCard1.add(penPanels[1]);
      penCard1.add(penPanels[2]);

      penCard2.add(penPanels[3]);
      penCard2.add(penPanels[4]);
      penCard2.add(penPanels[5]);

      // The card names given here must match the strings used in the listeners below and in the
      // final show call.
      cardPanel.setLayout(cards);
      cardPanel.add(genCard,  "GENERAL");
      cardPanel.add(penCard1, "PENS1");
      cardPanel.add(penCard2, "PENS2");

      Panel p = new Panel();
      p.add(genCardBtn);
      p.add(penCard1Btn);
      p.add(penCard2Btn);

      this.setLayout(new BorderLayout(4, 4));
      this.add(p, "North");
      this.add(cardPanel, "Center");

      // Each listener shows its card whenever its checkbox reports a change, without looking at
      // the event's state.
      genCardBtn.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent ev) {
               cards.show(cardPanel, "GENERAL");
            }
         });
      penCard1Btn.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent ev) {
               cards.show(cardPanel, "PENS1");
            }
         });
      penCard2Btn.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent ev) {
               cards.show(cardPanel, "PENS2");
            }
         });

      // Shows the general card explicitly so that the display matches the initially selected
      // checkbox.
      cards.show(cardPanel, "GENERAL");
   }



   /**
    * Runs when the panel is attached to a parent. The cards' init calls need the Frame ancestor
    * and the parent container, which do not exist before this point, so they must follow
    * super.addNotify. The method also adds an Apply button to the parent container.
    */
   public void addNotify() {
      super.addNotify();
      Frame f = getFrameParent();
      Container container = getParent();

      /* Initialize each card */
      genCard.init(f, container);
      // Every pen panel is initialised, including any beyond the six that are placed on cards.
      for (int i = 0; i < penPanels.length; i++)
         penPanels[i].init(f, container);

      // Pressing Apply pushes the cached editor values into the bean through refreshDatalog.
      Button b = new Button(BeanBoxStrings.getString("CC_APPLY"));
      b.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
               refreshDatalog();
            }
         });

      // These constraints put the button at column 0, row 1 of the parent, at its natural size,
      // left-aligned, with four pixels of padding on each side.
      GridBagConstraints ct = new GridBagConstraints();
      ct.gridheight=1;
      ct.gridwidth=1;
      ct.insets = new Insets(4,4,4,4);
      ct.gridx=0;
      ct.gridy=1;
      ct.weightx=0;
      ct.weighty=0;
      ct.fill=GridBagConstraints.NONE;
      ct.anchor=GridBagConstraints.WEST;
      container.add(b,ct);

      // When the parent is a Window, closing it runs the same write-back as Apply.
      if (container instanceof java.awt.Window) {
         ((java.awt.Window) container).addWindowListener(new WindowAdapter() {
               public void windowClosed(WindowEvent ev) {
               refreshDatalog();
                 }
              });
      }
   }

   /**
    * Returns a fixed 600 by 320 size, whatever the cards contain.
    */
   public Dimension getPreferredSize() {
      return new Dimension(600, 320);
   }

   /**
    * The target must be a ChartDataLogging, because each card casts it. Each card then loads the
    * bean's values and starts listening to its editors.
    */
   public void setObject(Object target) {
      genCard.setObject(target);
      for (int i = 0; i < penPanels.length; i++) {
         penPanels[i].setObject(target);
      }
   }


   /**
    * The pens are written first and the general card last, because the general write ends by
    * calling the bean's Refresh, which then sees the new pen values as well.
    */
   public void refreshDatalog(){
      for (int i = 0; i < penPanels.length; i++) {
         penPanels[i].refreshDatalog();
      }
      genCard.refreshDataLog();
   }

   public void addPropertyChangeListener(PropertyChangeListener l) {
      support.addPropertyChangeListener(l);
   }

   public void removePropertyChangeListener(PropertyChangeListener l) {
      support.removePropertyChangeListener(l);
   }

   /*
    * Finds the Frame parent of this component.
    */
   private Frame getFrameParent() {
      // Starts from the direct parent and climbs until it finds a Frame. It assumes that some
      // ancestor is a Frame, since the loop has no other exit.
      Container parent = getParent();
      while (!(parent instanceof Frame)) {
         parent = parent.getParent();
      }
      return (Frame)parent;
   }

   /**
    * Turns the checked ClassNotFoundException into a NoClassDefFoundError, so the lazy class
    * lookups in the card constructors can be written as plain expressions without try blocks.
    */
   static Class classForName(String s) {
      try {
         return Class.forName(s);
      } catch (ClassNotFoundException e) {
         throw new NoClassDefFoundError(e.getMessage());
      }
   }

   /**
    * One column of editors for a single pen. It seeds its editors from the bean, caches each value
    * the user edits, and writes the cache back for its index in refreshDatalog.
    */
   static class PenPanel extends Panel implements PropertyChangeListener{
      static final long serialVersionUID = 1L;
      private ChartDataLogging chartDataLogging;
      private int index;

      /**
       * Each editor pairs with the view of the same name and with the cached value named after it
       * plus Value. propertyChange matches each event to its fields by editor identity.
       */
      private PropertyEditor  CSVFileNameEditor;
      private AddressEditor addressEditor;
      private PropertyEditor  datatypeEditor,
         penLabelEditor,
         penColorEditor,
         maxValueEditor,
         minValueEditor;

      private PropertyText CSVFileName;
      /**
       * Either a PropertyCanvas or an AddressViewPanel, chosen in the constructor, so the code
       * that uses it checks its type first.
       */
      Component address;
      private PropertySelector datatype;
      private PropertyText penLabel;
      private PropertyCanvas penColor;
      private PropertyText maxValue,
         minValue;

      /**
       * Last known value of each property, set from the bean in refresh or from the editor in
       * propertyChange. Null means the property has not been set from either side.
       */
      private Object  CSVFileNameValue,
         addressValue,
         datatypeValue,
         penLabelValue,
         penColorValue,
         maxValueValue,
         minValueValue;

      private final ChartDataLoggingCustomizer owner;

      PenPanel(ChartDataLoggingCustomizer owner, int index) {
         this.owner=owner;
         // The String and Color lookups fill the shared static class cache on first use; the float
         // editors use the primitive float type.
         CSVFileNameEditor = GdePropertyEditorManager.findEditor(stringClass==null?(stringClass=classForName("java.lang.String")):stringClass);
         addressEditor = new AddressEditor();
         datatypeEditor = new DatatypeEditor();
         penLabelEditor = GdePropertyEditorManager.findEditor(stringClass==null?(stringClass=classForName("java.lang.String")):stringClass);
         penColorEditor = GdePropertyEditorManager.findEditor(colorClass==null?(colorClass=classForName("java.awt.Color")):colorClass);
         maxValueEditor = GdePropertyEditorManager.findEditor(Float.TYPE);
         minValueEditor = GdePropertyEditorManager.findEditor(Float.TYPE);

         this.index = index;
         // Nine rows to line up with the nine-row label column of PenCard: seven views in the same
         // order as those labels, followed by two blank rows.
         this.setLayout(new GridLayout(9, 1, 4, 4));

         CSVFileName=new PropertyText(CSVFileNameEditor);
         // If the address editor supports a custom editor, the address is shown as a canvas;
         // otherwise it is shown as an address view panel. init treats the two kinds differently.
         address = addressEditor.supportsCustomEditor() ? new PropertyCanvas(addressEditor) : new AddressViewPanel(addressEditor);
         datatype = new PropertySelector(datatypeEditor);
         penLabel = new PropertyText(penLabelEditor);
         penColor = new PropertyCanvas(penColorEditor);
         maxValue = new PropertyText(maxValueEditor);
         minValue = new PropertyText(minValueEditor);

         // The add order must match the label order in PenCard, where the colour comes before the
         // pen label.
         add(CSVFileName);
         add(address);
         add(datatype);
         add(penColor);
         add(penLabel);
         add(maxValue);
         add(minValue);

         add(new Label());
         add(new Label());
      }

      /**
       * Called from addNotify once a Frame and a parent container exist. The colour canvas, and
       * the address when it is a canvas, get the frame and a title. An address view panel instead
       * takes the variable lookup of a GdeCustomizer parent; with any other parent it gets
       * nothing.
       */
      void init(Frame frame, Container container) {
         penColor.init(frame, container, BeanBoxStrings.getString("CHARTFOREGROUND_PROP"));
         if (address instanceof PropertyCanvas) {
            ((PropertyCanvas) address).init(frame, container, BeanBoxStrings.getString("ADDRESS_PROP"));
         } else if (container instanceof GdeCustomizer) {
            ((AddressViewPanel) address).setVarLookup(((GdeCustomizer) container).getVarLookup());
            // If that parent is also a Window, closing it closes the panel's variable lookup
            // dialog.
            if (container instanceof java.awt.Window) {
               ((java.awt.Window) container).addWindowListener(new WindowAdapter() {
               public void windowClosed(WindowEvent ev) {
                  ((AddressViewPanel) address).closeVarLookupDlg();
                  }
                 });
            }
         }
      }

      /**
       * refresh runs before the listeners are added, so the setValue calls it makes on the editors
       * do not come back into propertyChange.
       */
      void setObject(Object target) {
         chartDataLogging = (ChartDataLogging)target;
         refresh();
         CSVFileNameEditor.addPropertyChangeListener(this);
         addressEditor.addPropertyChangeListener(this);
         datatypeEditor.addPropertyChangeListener(this);
         penLabelEditor.addPropertyChangeListener(this);
         penColorEditor.addPropertyChangeListener(this);
         maxValueEditor.addPropertyChangeListener(this);
         minValueEditor.addPropertyChangeListener(this);
      }

      /**
       * Copies this pen's bean values into the cache and the editors, one property at a time. A
       * value is taken only when it is non-null and differs from the cache, so an unchanged value
       * causes no setValue or repaint. For example, with an empty cache a max of 100.0 is boxed,
       * differs from null, and is stored and shown; a later refresh with the same 100.0 finds
       * Float.equals true and skips it.
       */
      void refresh() {
         Object tmp;

         tmp = chartDataLogging.getCSVFileName(index);
         if ( (tmp!=null) &&  !tmp.equals(CSVFileNameValue)) {
            CSVFileNameValue = tmp;
            CSVFileNameEditor.setValue(CSVFileNameValue);
            CSVFileName.repaint();
         }

         tmp = chartDataLogging.getAddress(index);
         if ( (tmp!=null) &&  !tmp.equals(addressValue)) {
            addressValue = tmp;
            addressEditor.setValue(addressValue);
            address.repaint();
         }

         tmp = chartDataLogging.getDatatype(index);
         if ( (tmp!=null) &&  !tmp.equals(datatypeValue)) {
            datatypeValue = tmp;
            datatypeEditor.setValue(datatypeValue);
            datatype.repaint();
         }

         tmp = chartDataLogging.getPenLabel(index);
         if ( (tmp!=null) &&  !tmp.equals(penLabelValue)) {
            penLabelValue = tmp;
            penLabelEditor.setValue(penLabelValue);
            penLabel.repaint();
         }

         tmp = chartDataLogging.getPenColor(index);
         if ( (tmp!=null) &&  !tmp.equals(penColorValue)) {
            penColorValue = tmp;
            penColorEditor.setValue(penColorValue);
            penColor.repaint();
         }

         // Boxing a float never yields null, so for max and min only the equality test decides.
         tmp = new Float(chartDataLogging.getMaxValue(index));
         if ( (tmp!=null) &&  !tmp.equals(maxValueValue)) {
            maxValueValue = tmp;
            maxValueEditor.setValue(maxValueValue);
            maxValue.repaint();
         }

         tmp = new Float(chartDataLogging.getMinValue(index));
         if ( (tmp!=null) &&  !tmp.equals(minValueValue)) {
            minValueValue = tmp;
            minValueEditor.setValue(minValueValue);
            minValue.repaint();
         }

      }

      /**
       * Runs when an edit changes an editor's value. The source is taken as a PropertyEditor and
       * compared by identity with each editor field; a value equal to the cache ends the call
       * early. A differing value replaces the cached one, and canvas and address views are
       * repainted. The bean itself is not touched until refreshDatalog.
       */
      public void propertyChange(PropertyChangeEvent ev) {
         PropertyEditor source = (PropertyEditor)ev.getSource();
         Object newValue = source.getValue();


         if (source == CSVFileNameEditor) {
            // newValue is read back from the editor and must be non-null here, since equals is
            // called on it.
            if (newValue.equals(CSVFileNameValue)) return;
            CSVFileNameValue = newValue;
            CSVFileName.repaint();
         } else if (source == addressEditor) {
            if (newValue.equals(addressValue)) return;
            addressValue = newValue;
            address.repaint();
         } else if (source == datatypeEditor) {
            if (newValue.equals(datatypeValue)) return;
            datatypeValue = newValue;
         } else if (source == penLabelEditor) {
            if (newValue.equals(penLabelValue)) return;
            penLabelValue = newValue;
         } else if (source == penColorEditor) {
            if (newValue.equals(penColorValue)) return;
            penColorValue = newValue;
            penColor.repaint();
         } else if (source == maxValueEditor) {
            if (newValue.equals(maxValueValue)) return;
            maxValueValue = newValue;
         } else if (source == minValueEditor) {
            if (newValue.equals(minValueValue)) return;
            minValueValue = newValue;
         } else {
            // An event from any other source is only reported on standard output.
            System.out.println("Unknown Chart Pen property changed: " + source);
         }
      }

      /**
       * Writes each non-null cached value to the bean for this pen index and leaves properties
       * that were never set alone. The file name setter and the address setter each also receive
       * the other cached value, which may still be null. The casts fix the types the editors must
       * produce: String, String, Short, String, Color, Float and Float.
       */
      public void refreshDatalog() {
        if(CSVFileNameValue != null){
           chartDataLogging.setCSVFileName(this.index, (String)CSVFileNameValue, (String)addressValue);
        }
        if(addressValue != null){
           chartDataLogging.setAddress(this.index, (String)addressValue, (String)CSVFileNameValue);
        }
        if(datatypeValue != null){
           chartDataLogging.setDatatype(this.index, (Short)datatypeValue);
        }
        if(penLabelValue != null){
           chartDataLogging.setPenLabel(this.index,(String)penLabelValue);
        }
        if(penColorValue != null){
           chartDataLogging.setPenColor(this.index, (Color)penColorValue);
        }
        if(maxValueValue != null){
           chartDataLogging.setMaxValue(this.index, (Float)maxValueValue);
        }
        if(minValueValue != null){
           chartDataLogging.setMinValue(this.index,(Float)minValueValue);
        }
     }
    }

   /**
    * Holds the shared label column of a pen card; the customizer adds three PenPanels after it.
    */
   static class PenCard extends Panel {
      final Insets insets = new Insets(4, 4, 4, 4);
      static final long serialVersionUID = 1L;
      private final ChartDataLoggingCustomizer owner;

/*******************
 *
 * Generate Labels for the Pen panels.
 *
 ******************/

      PenCard(ChartDataLoggingCustomizer outer) {
         owner=outer;
         Panel labelPanel;

         // With a nonzero row count, GridLayout ignores the column count. The label panel and the
         // three pen panels therefore get four equal columns, not three.
         this.setLayout(new GridLayout(1,3,4,4));
         labelPanel=new Panel();
         // Nine rows to match PenPanel, with the last two left blank.
         labelPanel.setLayout(new GridLayout(9, 1, 4, 4));

         labelPanel.add(new Label(BeanBoxStrings.getString("CSVFILENAME_PROP")));
         labelPanel.add(new Label(BeanBoxStrings.getString("ADDRESS_PROP")));
         labelPanel.add(new Label(BeanBoxStrings.getString("DATATYPE_PROP")));
         labelPanel.add(new Label(BeanBoxStrings.getString("CHARTFOREGROUND_PROP")));
         labelPanel.add(new Label(BeanBoxStrings.getString("PEN_LABEL_PROP")));
         labelPanel.add(new Label(BeanBoxStrings.getString("MAXVALUE_PROP")));
         labelPanel.add(new Label(BeanBoxStrings.getString("MINVALUE_PROP")));
         labelPanel.add(new Label());
         labelPanel.add(new Label());

         add(labelPanel);
      }

      /**
       * Returns the same Insets object on each call, giving a four-pixel margin on every side.
       */
      public Insets getInsets() {
         return insets;
      }
   }

   /**
    * Edits the chart-wide bean properties the same way PenPanel edits one pen: it seeds from the
    * bean, caches user edits and writes back on request.
    */
   public static class GeneralCard extends Panel implements PropertyChangeListener{
      /**
       * Both constraint objects are reused for every row. GridBagLayout copies the constraints,
       * insets included, on each add, so later changes to gridy or insets do not affect components
       * already added.
       */
      final GridBagConstraints labelConstraints = new GridBagConstraints();
      final GridBagConstraints viewConstraints = new GridBagConstraints();
      static final long serialVersionUID = 1L;
      final Insets insets = new Insets(4, 4, 4, 4);
      private ChartDataLogging chartDataLogging;
      /**
       * Eighteen editors, each paired with the view and the cached value of the same stem. Colour
       * and font editors use the lazily cached classes; numbers use the primitive int and float
       * types.
       */
      private PropertyEditor  backgrndEditor,
         labelEditor,
         labelColorEditor,
         labelFontEditor,
         majorDivEditor,
         minorDivEditor,
         scaleColorEditor,
         scaleFontEditor,
         scalePrecEditor,
         maxScaleEditor,
         minScaleEditor,
         timeScaleEditor,
         chartColorEditor,
         gridColorEditor,
         vertGridDivEditor,
         borderWidthEditor,
         borderColorEditor,
         zoomCoeffEditor;


      private PropertyCanvas backgrnd;
      private PropertyText label;
      private PropertyCanvas labelColor,
         labelFont;
      private PropertyText majorDiv,
         minorDiv;
      private PropertyCanvas scaleColor,
         scaleFont;
      private PropertyText scalePrec,
         maxScale,
         minScale,
         timeScale;
      private PropertyCanvas chartColor,
         gridColor;
      private PropertyText vertGridDiv,
         borderWidth;
      private PropertyCanvas borderColor;
      private PropertyText zoomCoeff;


      /**
       * Cached values, updated from the bean in refresh and from the editors in propertyChange,
       * and written back in refreshDataLog.
       */
      private Object  backgrndValue,
         labelValue,
         labelColorValue,
         labelFontValue,
         majorDivValue,
         minorDivValue,
         scaleColorValue,
         scaleFontValue,
         scalePrecValue,
         maxScaleValue,
         minScaleValue,
         timeScaleValue,
         chartColorValue,
         gridColorValue,
         vertGridDivValue,
         borderWidthValue,
         borderColorValue,
         zoomCoeffValue;

      private final ChartDataLoggingCustomizer owner;

      GeneralCard(ChartDataLoggingCustomizer outer) {
         owner=outer;
         backgrndEditor = GdePropertyEditorManager.findEditor(colorClass==null?(colorClass=classForName("java.awt.Color")):colorClass);
         labelEditor = GdePropertyEditorManager.findEditor(stringClass==null?(stringClass=classForName("java.lang.String")):stringClass);
         labelColorEditor = GdePropertyEditorManager.findEditor(colorClass==null?(colorClass=classForName("java.awt.Color")):colorClass);
         labelFontEditor = GdePropertyEditorManager.findEditor(fontClass==null?(fontClass=classForName("java.awt.Font")):fontClass);
         majorDivEditor = GdePropertyEditorManager.findEditor(Integer.TYPE);
         minorDivEditor = GdePropertyEditorManager.findEditor(Integer.TYPE);
         scaleColorEditor = GdePropertyEditorManager.findEditor(colorClass==null?(colorClass=classForName("java.awt.Color")):colorClass);
         scaleFontEditor = GdePropertyEditorManager.findEditor(fontClass==null?(fontClass=classForName("java.awt.Font")):fontClass);
         scalePrecEditor = GdePropertyEditorManager.findEditor(Integer.TYPE);
         maxScaleEditor = GdePropertyEditorManager.findEditor(Float.TYPE);
         minScaleEditor = GdePropertyEditorManager.findEditor(Float.TYPE);
         timeScaleEditor = GdePropertyEditorManager.findEditor(Integer.TYPE);
         chartColorEditor = GdePropertyEditorManager.findEditor(colorClass==null?(colorClass=classForName("java.awt.Color")):colorClass);
         gridColorEditor = GdePropertyEditorManager.findEditor(colorClass==null?(colorClass=classForName("java.awt.Color")):colorClass);
         vertGridDivEditor = GdePropertyEditorManager.findEditor(Integer.TYPE);
         borderWidthEditor = GdePropertyEditorManager.findEditor(Integer.TYPE);
         borderColorEditor = GdePropertyEditorManager.findEditor(colorClass==null?(colorClass=classForName("java.awt.Color")):colorClass);
         zoomCoeffEditor = GdePropertyEditorManager.findEditor(Float.TYPE);




         // Colours and fonts get PropertyCanvas views, which init later gives a frame and a title;
         // text and numbers get PropertyText views.
         backgrnd=new PropertyCanvas(backgrndEditor);
         label=new PropertyText(labelEditor);
         labelColor=new PropertyCanvas(labelColorEditor);
         labelFont=new PropertyCanvas(labelFontEditor);
         majorDiv=new PropertyText(majorDivEditor);
         minorDiv=new PropertyText(minorDivEditor);
         scaleColor=new PropertyCanvas(scaleColorEditor);
         scaleFont=new PropertyCanvas(scaleFontEditor);
         scalePrec=new PropertyText(scalePrecEditor);
         maxScale=new PropertyText(maxScaleEditor);
         minScale=new PropertyText(minScaleEditor);
         timeScale=new PropertyText(timeScaleEditor);
         chartColor=new PropertyCanvas(chartColorEditor);
         gridColor=new PropertyCanvas(gridColorEditor);
         vertGridDiv=new PropertyText(vertGridDivEditor);
         borderWidth=new PropertyText(borderWidthEditor);
         borderColor=new PropertyCanvas(borderColorEditor);
         zoomCoeff=new PropertyText(zoomCoeffEditor);

         // Labels go in even columns and views in odd ones. Columns 0 and 1 hold the first nine
         // properties in rows 0 to 8, and columns 2 and 3 hold the other nine in the same rows.
         this.setLayout(new GridBagLayout());
         labelConstraints.gridx=0;
         labelConstraints.gridy=0;
         labelConstraints.gridwidth = 1;
         labelConstraints.gridheight = 1;
         labelConstraints.anchor=GridBagConstraints.WEST;
         labelConstraints.fill=GridBagConstraints.HORIZONTAL;
         labelConstraints.insets.bottom=4;

         viewConstraints.gridx=1;
         viewConstraints.gridy=0;
         viewConstraints.gridwidth = 1;
         viewConstraints.gridheight = 1;
         // Only the view columns take spare width, so the labels keep their natural width.
         viewConstraints.weightx=1.0;
         viewConstraints.anchor=GridBagConstraints.WEST;
         viewConstraints.fill=GridBagConstraints.BOTH;
         viewConstraints.insets.bottom=4;
         // A right padding of 16 separates the left views from the right label column; it is reset
         // to 0 for the right side.
         viewConstraints.insets.right=16;

         add(new Label(BeanBoxStrings.getString("BACKGROUND_PROP")),labelConstraints);
         add(backgrnd, viewConstraints);

         // Each pair of increments moves the label and the view down one row together.
         viewConstraints.gridy++;
         labelConstraints.gridy++;
         add(new Label(BeanBoxStrings.getString("LABEL_PROP")), labelConstraints);
         add(label, viewConstraints);

         viewConstraints.gridy++;
         labelConstraints.gridy++;
         add(new Label(BeanBoxStrings.getString("LABELCOLOR_PROP")), labelConstraints);
         add(labelColor, viewConstraints);

         viewConstraints.gridy++;
         labelConstraints.gridy++;
         add(new Label(BeanBoxStrings.getString("LABELFONT_PROP")), labelConstraints);
         add(labelFont, viewConstraints);

         viewConstraints.gridy++;
         labelConstraints.gridy++;
         add(new Label(BeanBoxStrings.getString("MAJORTICS_PROP")), labelConstraints);
         add(majorDiv, viewConstraints);

         viewConstraints.gridy++;
         labelConstraints.gridy++;
         add(new Label(BeanBoxStrings.getString("MINORTICS_PROP")), labelConstraints);
         add(minorDiv, viewConstraints);

         viewConstraints.gridy++;
         labelConstraints.gridy++;
         add(new Label(BeanBoxStrings.getString("SCALECOLOR_PROP")), labelConstraints);
         add(scaleColor, viewConstraints);

         viewConstraints.gridy++;
         labelConstraints.gridy++;
         add(new Label(BeanBoxStrings.getString("SCALEFONT_PROP")), labelConstraints);
         add(scaleFont,viewConstraints);

         viewConstraints.gridy++;
         labelConstraints.gridy++;
         add(new Label(BeanBoxStrings.getString("SCALEPRECISION_PROP")), labelConstraints);
         add(scalePrec,viewConstraints);

         // Restarts at row 0 in columns 2 and 3 for the second half.
         labelConstraints.gridx=2;
         labelConstraints.gridy=0;
         viewConstraints.gridx=3;
         viewConstraints.gridy=0;
         viewConstraints.insets.right=0;


         add(new Label(BeanBoxStrings.getString("MAXIMUM_PROP")), labelConstraints);
         add(maxScale, viewConstraints);

         viewConstraints.gridy++;
         labelConstraints.gridy++;
         add(new Label(BeanBoxStrings.getString("MINIMUM_PROP")), labelConstraints);
         add(minScale,viewConstraints);

         viewConstraints.gridy++;
         labelConstraints.gridy++;
         add(new Label(BeanBoxStrings.getString("TIMEDIVISIONS_PROP")), labelConstraints);
         add(timeScale,viewConstraints);

         viewConstraints.gridy++;
         labelConstraints.gridy++;
         add(new Label(BeanBoxStrings.getString("CHARTBACKGROUND_PROP")), labelConstraints);
         add(chartColor,viewConstraints);

         viewConstraints.gridy++;
         labelConstraints.gridy++;
         add(new Label(BeanBoxStrings.getString("GRIDCOLOR_PROP")), labelConstraints);
         add(gridColor,viewConstraints);

         viewConstraints.gridy++;
         labelConstraints.gridy++;
         add(new Label(BeanBoxStrings.getString("GRIDDIVISIONS_PROP")), labelConstraints);
         add(vertGridDiv,viewConstraints);

         viewConstraints.gridy++;
         labelConstraints.gridy++;
         add(new Label(BeanBoxStrings.getString("BORDERWIDTH_PROP")), labelConstraints);
         add(borderWidth,viewConstraints);

         viewConstraints.gridy++;
         labelConstraints.gridy++;
         add(new Label(BeanBoxStrings.getString("BORDERCOLOR_PROP")), labelConstraints);
         add(borderColor,viewConstraints);

         viewConstraints.gridy++;
         labelConstraints.gridy++;
         add(new Label(BeanBoxStrings.getString("ZOOMCOEFF_PROP")), labelConstraints);
         add(zoomCoeff,viewConstraints);
      }

      public Insets getInsets() {
         return insets;
      }

      /**
       * Only the eight canvas views are initialised; each receives the owning frame, the parent
       * container and its label text as a title.
       */
      void init(Frame frame, Container container) {
         backgrnd.init(frame, container, BeanBoxStrings.getString("BACKGROUND_PROP"));
         labelColor.init(frame, container, BeanBoxStrings.getString("LABELCOLOR_PROP"));
         labelFont.init(frame, container, BeanBoxStrings.getString("LABELFONT_PROP"));
         scaleColor.init(frame, container, BeanBoxStrings.getString("SCALECOLOR_PROP"));
         scaleFont.init(frame, container, BeanBoxStrings.getString("SCALEFONT_PROP"));
         chartColor.init(frame, container, BeanBoxStrings.getString("CHARTBACKGROUND_PROP"));
         gridColor.init(frame, container, BeanBoxStrings.getString("GRIDCOLOR_PROP"));
         borderColor.init(frame, container, BeanBoxStrings.getString("BORDERCOLOR_PROP"));
      }

      /**
       * As in PenPanel, the bean's values are loaded before the listeners are attached, so the
       * seeding setValue calls are not heard.
       */
      void setObject(Object target) {
         chartDataLogging = (ChartDataLogging)target;
         refresh();
         backgrndEditor.addPropertyChangeListener(this);
         labelEditor.addPropertyChangeListener(this);
         labelColorEditor.addPropertyChangeListener(this);
         labelFontEditor.addPropertyChangeListener(this);
         majorDivEditor.addPropertyChangeListener(this);
         minorDivEditor.addPropertyChangeListener(this);
         scaleColorEditor.addPropertyChangeListener(this);
         scaleFontEditor.addPropertyChangeListener(this);
         scalePrecEditor.addPropertyChangeListener(this);
         maxScaleEditor.addPropertyChangeListener(this);
         minScaleEditor.addPropertyChangeListener(this);
         timeScaleEditor.addPropertyChangeListener(this);
         chartColorEditor.addPropertyChangeListener(this);
         gridColorEditor.addPropertyChangeListener(this);
         vertGridDivEditor.addPropertyChangeListener(this);
         borderWidthEditor.addPropertyChangeListener(this);
         borderColorEditor.addPropertyChangeListener(this);
         zoomCoeffEditor.addPropertyChangeListener(this);
      }

      /**
       * Follows the same rule as PenPanel.refresh: a bean value is copied only when it is non-null
       * and differs from the cache. Object-valued getters that return null leave the cache
       * unchanged. The int and float properties are always boxed, so equality alone decides them;
       * for example, major tics of 5 followed by 5 again set the editor only once.
       */
      void refresh() {
         Object tmp;

         tmp = chartDataLogging.getBackground();
         if ( (tmp!=null) &&  !tmp.equals(backgrndValue)) {
            backgrndValue = tmp;
            backgrndEditor.setValue(backgrndValue);
            backgrnd.repaint();
         }

         tmp = chartDataLogging.getLabel();
         if ( (tmp!=null) && !tmp.equals(labelValue)) {
            labelValue = tmp;
            labelEditor.setValue(labelValue);
            label.repaint();
         }

         tmp = chartDataLogging.getLabelColor();
         if ( (tmp!=null) &&!tmp.equals(labelColorValue)) {
            labelColorValue = tmp;
            labelColorEditor.setValue(labelColorValue);
            labelColor.repaint();
         }

         tmp = chartDataLogging.getLabelFont();
         if ( (tmp!=null) && !tmp.equals(labelFontValue)) {
            labelFontValue = tmp;
            labelFontEditor.setValue(labelFontValue);
            labelFont.repaint();
         }


         tmp =new Integer(chartDataLogging.getMajorTics());
         if ( (tmp!=null) && !tmp.equals(majorDivValue)) {
            majorDivValue = tmp;
            majorDivEditor.setValue(majorDivValue);
            majorDiv.repaint();
         }

         tmp =new Integer(chartDataLogging.getMinorTics());
         if ( (tmp!=null) && !tmp.equals(minorDivValue)) {
            minorDivValue = tmp;
            minorDivEditor.setValue(minorDivValue);
            minorDiv.repaint();
         }

         tmp = chartDataLogging.getScaleColor();
         if ( (tmp!=null) && !tmp.equals(scaleColorValue)) {
            scaleColorValue = tmp;
            scaleColorEditor.setValue(scaleColorValue);
            scaleColor.repaint();
         }

         tmp = chartDataLogging.getScaleFont();
         if ( (tmp!=null) && !tmp.equals(scaleFontValue)) {
            scaleFontValue = tmp;
            scaleFontEditor.setValue(scaleFontValue);
            scaleFont.repaint();
         }

         tmp =new Integer(chartDataLogging.getPrecision());
         if ( (tmp!=null) && !tmp.equals(scalePrecValue)) {
            scalePrecValue = tmp;
            scalePrecEditor.setValue(scalePrecValue);
            scalePrec.repaint();
         }

         tmp =new Float(chartDataLogging.getMaximum());
         if ( (tmp!=null) && !tmp.equals(maxScaleValue)) {
            maxScaleValue = tmp;
            maxScaleEditor.setValue(maxScaleValue);
            maxScale.repaint();
         }

         tmp =new Float(chartDataLogging.getMinimum());
         if ( (tmp!=null) && !tmp.equals(minScaleValue)) {
            minScaleValue = tmp;
            minScaleEditor.setValue(minScaleValue);
            minScale.repaint();
         }

         tmp =new Integer(chartDataLogging.getTimeDivisionsInit());
         if ( (tmp!=null) && !tmp.equals(timeScaleValue)) {
            timeScaleValue = tmp;
            timeScaleEditor.setValue(timeScaleValue);
            timeScale.repaint();
         }

         tmp = chartDataLogging.getChartBackground();
         if ( (tmp!=null) && !tmp.equals(chartColorValue)) {
            chartColorValue = tmp;
            chartColorEditor.setValue(chartColorValue);
            chartColor.repaint();
         }

         tmp = chartDataLogging.getGridColor();
         if ( (tmp!=null) && !tmp.equals(gridColorValue)) {
            gridColorValue = tmp;
            gridColorEditor.setValue(gridColorValue);
            gridColor.repaint();
         }

         tmp = new Integer(chartDataLogging.getGridDivisions());
         if ( (tmp!=null) && !tmp.equals(vertGridDivValue)) {
            vertGridDivValue = tmp;
            vertGridDivEditor.setValue(vertGridDivValue);
            vertGridDiv.repaint();
         }

         tmp = new Integer(chartDataLogging.getBorderWidth());
         if ( (tmp!=null) && !tmp.equals(borderWidthValue)) {
            borderWidthValue = tmp;
            borderWidthEditor.setValue(borderWidthValue);
            borderWidth.repaint();
         }

         tmp = chartDataLogging.getBorderColor();
         if ( (tmp!=null) && !tmp.equals(borderColorValue)) {
            borderColorValue = tmp;
            borderColorEditor.setValue(borderColorValue);
            borderColor.repaint();
         }

         tmp = new Float(chartDataLogging.getZoomCoeff());
         if ( (tmp!=null) && !tmp.equals(zoomCoeffValue)) {
            zoomCoeffValue = tmp;
            zoomCoeffEditor.setValue(zoomCoeffValue);
            zoomCoeff.repaint();
         }



      }

      /**
       * Matches the event source to one of the eighteen editors, ignores a value equal to the
       * cache, stores a new value and repaints canvas views. Only the zoom coefficient is
       * range-checked.
       */
      public void propertyChange(PropertyChangeEvent ev) {
         PropertyEditor source = (PropertyEditor)ev.getSource();
         Object newValue = source.getValue();

         if (source == backgrndEditor) {
            if (newValue.equals(backgrndValue)) return;
            backgrndValue = newValue;
            backgrnd.repaint();
         } else if (source == labelEditor) {
            if (newValue.equals(labelValue)) return;
            labelValue = newValue;
         } else if (source == labelColorEditor) {
            if (newValue.equals(labelColorValue)) return;
            labelColorValue = newValue;
            labelColor.repaint();
         } else if (source == labelFontEditor) {
            if (newValue.equals(labelFontValue)) return;
            labelFontValue = newValue;
            labelFont.repaint();
         } else if (source == majorDivEditor) {
            if (newValue.equals(majorDivValue)) return;
            majorDivValue = newValue;
         } else if (source == minorDivEditor) {
            if (newValue.equals(minorDivValue)) return;
            minorDivValue = newValue;
         } else if (source == scaleColorEditor) {
            if (newValue.equals(scaleColorValue)) return;
            scaleColorValue = newValue;
            scaleColor.repaint();
         } else if (source == scaleFontEditor) {
            if (newValue.equals(scaleFontValue)) return;
            scaleFontValue = newValue;
            scaleFont.repaint();
         } else if (source == scalePrecEditor) {
            if (newValue.equals(scalePrecValue)) return;
            scalePrecValue = newValue;
         } else if (source == maxScaleEditor) {
            if (newValue.equals(maxScaleValue)) return;
            maxScaleValue = newValue;
         } else if (source == minScaleEditor) {
            if (newValue.equals(minScaleValue)) return;
            minScaleValue = newValue;
         } else if (source == timeScaleEditor) {
            if (newValue.equals(timeScaleValue)) return;
            timeScaleValue = newValue;
         } else if (source == chartColorEditor) {
            if (newValue.equals(chartColorValue)) return;
            chartColorValue = newValue;
            chartColor.repaint();
         } else if (source == gridColorEditor) {
            if (newValue.equals(gridColorValue)) return;
            gridColorValue = newValue;
            gridColor.repaint();
         } else if (source == vertGridDivEditor) {
            if (newValue.equals(vertGridDivValue)) return;
            vertGridDivValue = newValue;
         } else if (source == borderWidthEditor) {
            if (newValue.equals(borderWidthValue)) return;
            borderWidthValue = newValue;
         } else if (source == borderColorEditor) {
            if (newValue.equals(borderColorValue)) return;
            borderColorValue = newValue;
            borderColor.repaint();
         } else if (source == zoomCoeffEditor) {
            if (newValue.equals(zoomCoeffValue)) return;
            // The zoom must lie between 1.0 and 3.0 inclusive, so 3.0 is accepted and 3.5 is
            // rejected.
            float value = ((Float)newValue).floatValue();
            // Out-of-range zoom: restore the previous value in the editor
            if ((value < 1.0) || (value > 3.0)) {
               // On rejection the user is told, the cached value is kept, and the editor is set
               // back to it. For example, with 2.0 cached and 4.5 entered, the cache stays 2.0 and
               // the field shows 2.0 again. The event caused by this setValue carries a value
               // equal to the cache and returns at the equality check above.
               value = ((Float)zoomCoeffValue).floatValue();
               newValue = zoomCoeffValue;
               JOptionPane.showMessageDialog(this, BeanBoxStrings.getString("Zoom_must_be_between_1_and_3"));
               zoomCoeffEditor.setValue(zoomCoeffValue);
               zoomCoeff.repaint();
            }
            zoomCoeffValue = newValue;
         } else {
            // Events from unmatched sources are only printed.
            System.out.println("Unknown Chart property changed: " + source);
         }
      }

      /**
       * Writes every cached general value to the bean unconditionally, then calls Refresh so the
       * chart picks them up. It is reached only through the customizer's refreshDatalog, after the
       * pens.
       */
      private void refreshDataLog() {
         chartDataLogging.setBackground((Color)backgrndValue);
         chartDataLogging.setLabel((String)labelValue);
         chartDataLogging.setLabelColor((Color)labelColorValue);
         chartDataLogging.setLabelFont((Font)labelFontValue);
         chartDataLogging.setMajorTics((Integer)majorDivValue);
         chartDataLogging.setMinorTics((Integer)minorDivValue);
         chartDataLogging.setScaleColor((Color)scaleColorValue);
         chartDataLogging.setScaleFont((Font)scaleFontValue);
         chartDataLogging.setPrecision((Integer)scalePrecValue);
         // Maximum and minimum are passed as int through intValue, which drops the fraction toward
         // zero: 99.7 becomes 99 and -2.5 becomes -2.
         chartDataLogging.setMaximum(((Float)maxScaleValue).intValue());
         chartDataLogging.setMinimum(((Float)minScaleValue).intValue());
         chartDataLogging.setTimeDivisionsInit((Integer)timeScaleValue);
         chartDataLogging.setChartBackground((Color)chartColorValue);
         chartDataLogging.setGridColor((Color)gridColorValue);
         chartDataLogging.setGridDivisions((Integer)vertGridDivValue);
         chartDataLogging.setBorderWidth((Integer)borderWidthValue);
         chartDataLogging.setBorderColor((Color)borderColorValue);
         // The zoom coefficient is passed as a float. User edits have already been held to the 1.0
         // to 3.0 range by propertyChange.
         chartDataLogging.setZoomCoeff(((Float)zoomCoeffValue).floatValue());
         chartDataLogging.Refresh();
      }
   }
}
