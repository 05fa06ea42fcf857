/*
 * Shows a fixed-layout SWT dialog for entering one cash movement into the register given by
 * codigoCaixa, and blocks the caller until the dialog closes. The constructor builds every widget,
 * fills in the code, date, time and value, then opens the shell and runs its own event loop.
 * Gravar gathers the fields and the combo into a Caixa bound to this shell, and the dialog closes
 * only when that Caixa reports the entry was stored.
 */
package elneRix.telas.financeiros;

import elneRix.modelo.Caixa;
import elneRix.uteis.TratarTeclas;
import elneRix.uteis.Uteis;

import java.awt.Dimension;
import java.awt.Toolkit;

import limasoftware.conversao.ConverteDatas;
import limasoftware.conversao.ConverteNumeros;
import limasoftware.conversao.ConverteValores;
import limasoftware.mascara.MascaraDatas;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class LancamentoCaixa{

    private Shell sShell = null;
    private Label label = null;
    private Label label1 = null;
    private Text text = null;
    private Text text1 = null;
    private Button button = null;
    private Button button1 = null;
    private Shell pai;
    private Label label2 = null;
    private Text text2 = null;
    private CLabel cLabel = null;
    private Group group = null;
    private TratarTeclas ouvinte = new TratarTeclas();
    private Text text4 = null;
    private Label label3 = null;
    private Combo combo = null;
    private Label label4 = null;
    private Text text5 = null;
    private Label label5 = null;
    /**
     * Register code received from the caller; every entry saved here is tagged with it through
     * setCodigoCaixa.
     */
    private int codigoCaixa;
    
    /**
     * The fields are filled only after createSShell, because the widgets are null until then. The
     * loop dispatches events until the shell is disposed, so the constructor returns only after a
     * successful save, Sair, or closing the window.
     */
    public LancamentoCaixa(Shell Pai,int codigoCaixa) {
    	this.pai = Pai;
    	this.codigoCaixa = codigoCaixa;
        createSShell();
        text1.setText(Uteis.getDataFormatadaServidor());
        text2.setText(Uteis.getHoraFormatadaServidor());
        // Starts the value in the same display form that focusLost produces, so focusGained can
        // convert it back.
        text5.setText(ConverteNumeros.changeNumberVal("0"));
        // The code is only a preview from simularProximoCodigo; the field is disabled, and on save
        // its text is parsed back as the entry code.
        text.setText(new Caixa().simularProximoCodigo());
        text1.selectAll();
        sShell.open();
        Display display = sShell.getDisplay();
        while (!sShell.isDisposed()) {
            if (!display.readAndDispatch()) {
                display.sleep();
            }
        }
    }
    private void createSShell() {
      sShell = new Shell(pai, SWT.CLOSE | SWT.TITLE | SWT.BORDER);
      sShell.setText("Financeiros");
      sShell.setSize(new Point(310, 290));
      // Centres the window on the screen: with a 1024x768 screen and the 310x290 size set above, x
      // = (1024-310)/2 = 357 and y = (768-290)/2 = 239.
      Dimension sS = Toolkit.getDefaultToolkit().getScreenSize();
      Rectangle retangulo = sShell.getBounds();
      sShell.setBounds((sS.width - retangulo.width) / 2, (sS.height - retangulo.height) / 2,retangulo.width, retangulo.height);
      label = new Label(sShell, SWT.RIGHT);
      label.setBounds(new Rectangle(20, 83, 38, 16));
      label.setFont(new Font(Display.getDefault(), "Arial", 10, SWT.NORMAL));
      label.setText("Data");
      label1 = new Label(sShell, SWT.RIGHT);
      label1.setBounds(new Rectangle(24, 108, 34, 16));
      label1.setFont(new Font(Display.getDefault(), "Arial", 10, SWT.NORMAL));
      label1.setText("Hora");
      // Widgets are created roughly top to bottom, and SWT uses creation order as the default tab
      // order, so moving a creation call changes keyboard navigation.
      text = new Text(sShell, SWT.BORDER);
      text.setBackground(Display.getCurrent().getSystemColor(SWT.COLOR_WHITE));
      text.setFont(new Font(Display.getDefault(), "Arial", 10, SWT.NORMAL));
      text.setLocation(new Point(62, 54));
      text.setSize(new Point(93,24));
      text.setEnabled(false);
      text1 = new Text(sShell, SWT.BORDER);
      text1.setSize(new Point(93,24));
      text1.setTextLimit(50);
      text1.setFont(new Font(Display.getDefault(), "Arial", 10, SWT.NORMAL));
      text1.setLocation(new Point(62,79));
      text1.addKeyListener(ouvinte);
      text1.addFocusListener(MascaraDatas.getFormatarDatas());
      text2 = new Text(sShell, SWT.BORDER);
      text2.setSize(new Point(93,24));
      text2.setTextLimit(10);
      text2.setFont(new Font(Display.getDefault(), "Arial", 10, SWT.NORMAL));
      text2.setBackground(Display.getCurrent().getSystemColor(SWT.COLOR_WHITE));
      text2.setLocation(new Point(62, 104));
      text2.addKeyListener(ouvinte);
      label2 = new Label(sShell, SWT.RIGHT);
      label2.setBounds(new Rectangle(17,58,41,16));
      label2.setFont(new Font(Display.getDefault(), "Arial", 10, SWT.NORMAL));
      label2.setText("Código");
      cLabel = new CLabel(sShell, SWT.NONE);
      cLabel.setText(" Caixa");
      cLabel.setLocation(new Point(0, 0));
      cLabel.setFont(new Font(Display.getDefault(), "Arial", 18, SWT.BOLD));
      cLabel.setBackground(Display.getCurrent().getSystemColor(SWT.COLOR_WHITE));
      cLabel.setSize(new Point(304,45));
      createGroup();
      text4 = new Text(sShell, SWT.BORDER);
      text4.setBounds(new Rectangle(62,129,235,24));
      text4.setFont(new Font(Display.getDefault(), "Arial", 10, SWT.NORMAL));
      text4.setTextLimit(255);
      text4.setBackground(Display.getCurrent().getSystemColor(SWT.COLOR_WHITE));
      text4.addKeyListener(ouvinte);
      label3 = new Label(sShell, SWT.RIGHT);
      label3.setBounds(new Rectangle(7,133,51,16));
      label3.setText("Histórico");
      label3.setFont(new Font(Display.getDefault(), "Arial", 10, SWT.NORMAL));
      createCombo();
      label4 = new Label(sShell, SWT.RIGHT);
      label4.setBounds(new Rectangle(7,158,51,16));
      label4.setText("Tipo");
      label4.setFont(new Font(Display.getDefault(), "Arial", 10, SWT.NORMAL));
      text5 = new Text(sShell, SWT.BORDER);
      text5.setFont(new Font(Display.getDefault(), "Arial", 10, SWT.BOLD));
      text5.setTextLimit(10);
      text5.setSize(new Point(93,24));
      text5.setLocation(new Point(62,179));
      text5.setBackground(Display.getCurrent().getSystemColor(SWT.COLOR_YELLOW));
      text5.addKeyListener(ouvinte);
      // The value has two forms: focusLost turns the raw number into its display form with
      // ConverteNumeros, and focusGained turns it back with ConverteValores and selects it so new
      // typing replaces it.
      text5.addFocusListener(new FocusAdapter() {
      	public void focusLost(FocusEvent e) {
      		text5.setText(ConverteNumeros.changeNumberVal(text5.getText()));
      	}
      	public void focusGained(FocusEvent e) {
      		text5.setText(ConverteValores.changeValNumber(text5.getText()));
      		text5.selectAll();
      	}});
      button = new Button(sShell, SWT.NONE);
      button.setLocation(new Point(220, 226));
      button.setText("&Gravar");
      button.setSize(new Point(77, 23));
      button.addSelectionListener(new SelectionAdapter() {
          public void widgetSelected(SelectionEvent e) {
              try{
              	Caixa caixa = new Caixa(sShell);
              	caixa.setCodigo(Integer.parseInt(text.getText()));
              	caixa.setData(ConverteDatas.convertDateUserBean(text1.getText()));
              	caixa.setHora(text2.getText());
              	caixa.setHistorico(text4.getText());
              	caixa.setRecebimento(null);
              	caixa.setPagamento(null);
              	caixa.setCodigoCaixa(codigoCaixa);
              	// The combo is read-only with Crédito at index 0 and Débito at index 1, so index 0
              	// maps to "C" and any other index maps to "D".
              	if (combo.getSelectionIndex() == 0)
              		caixa.setTipo("C");
              	else
              		caixa.setTipo("D");
              	caixa.setValor(ConverteValores.convFloatUserBean(text5.getText()));
              	// On a false result the dialog stays open with every field intact, so the user can
              	// correct the data and press Gravar again.
              	if (caixa.incluirLancamentoCaixa())
              		sShell.close();
              }catch(NumberFormatException e1){
              		e1.printStackTrace();
              }
          }
      });
      button1 = new Button(sShell, SWT.NONE);
      button1.setLocation(new Point(143, 226));
      button1.setText("&Sair");
      button1.setSize(new Point(77, 23));
      button1.addSelectionListener(new SelectionAdapter() {
          public void widgetSelected(SelectionEvent e) {
              sShell.close();
          }
      });
      label5 = new Label(sShell, SWT.RIGHT);
      label5.setBounds(new Rectangle(12,183,46,16));
      label5.setText("Valor");
      label5.setFont(new Font(Display.getDefault(), "Arial", 10, SWT.NORMAL));
  }
  /**
   * The group holds no widgets and is 9 pixels high, so only its frame is drawn, as a divider
   * between the value field and the buttons at y=226.
   */
  private void createGroup() {
	  GridLayout gridLayout = new GridLayout();
	  group = new Group(sShell, SWT.NONE);
	  group.setLayout(gridLayout);
	  group.setLocation(new Point(50,209));
	  group.setSize(new Point(247,9));
  }
  /**
   * Read-only, so the user can only pick one of the two items; select(0) makes credit the default.
   */
  private void createCombo() {
	  combo = new Combo(sShell, SWT.READ_ONLY);
	  combo.setFont(new Font(Display.getDefault(), "Arial", 10, SWT.NORMAL));
	  combo.setLocation(new Point(62,154));
	  combo.setSize(new Point(93,24));
	  combo.add("Crédito");
	  combo.add("Débito");
	  combo.select(0);
	  combo.addKeyListener(ouvinte);
  }
}
