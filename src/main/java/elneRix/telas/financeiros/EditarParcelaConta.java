/*
 * Modal SWT dialog for entering a new receivable installment for a client or editing an existing
 * one. Each constructor builds the widgets, fills the fields, opens the window and runs the event
 * loop until it is disposed, so creating the dialog blocks until it closes. Afterwards
 * getAlteracao tells the caller whether anything was saved. The Gravar button builds a
 * ContaReceber from the fields and closes the window only when incluir or alterar succeeds.
 * Cancelar closes it without saving.
 */
package elneRix.telas.financeiros;

import elneRix.modelo.ContaReceber;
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
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * tela para edição de novas parcelas ou alterar alguma já existentes
 */
public class EditarParcelaConta {

	private Shell sShell = null;
	
	private Label label = null;
	
	private Label label1 = null;
	
	private Label label2 = null;
	
	private Text text = null;
	
	private Text text1 = null;
	
	private Text text2 = null;
	
	private CLabel cLabel = null;
	
	private Group group = null;
	
	private Button button = null;
	
	private Button button1 = null;
	
	/**
	 * Owner of the modal shell.
	 */
	private Shell pai = null;
	
	/**
	 * One key listener instance is shared by all the text fields.
	 */
	private TratarTeclas ouvinte = new TratarTeclas();

	private Label label3 = null;
	
	private Label label4 = null;
	
	private Text text4 = null;
	
	private Text text5 = null;
	
	/**
	 * Set to true only after a successful save, and read through getAlteracao.
	 */
	private boolean alterouParcela = false;

	/**
	 * Holds the client code in inclusion mode and the account code in edit mode, as chosen by
	 * inclusao.
	 */
	private Integer codigo;
	
	/**
	 * False by default; only the constructor that takes a client code sets it.
	 */
	private boolean inclusao;
	
	/**
	 * Edit mode: fields take the account's values in display form, and codigo keeps the account
	 * code for alterar.
	 */
	public EditarParcelaConta(Shell Pai, ContaReceber conta) {

		this.pai = Pai; 
		
		createSShell();
		
		this.text4.setText(conta.getNumero());
		this.text.setText(conta.getParcela());
		this.text1.setText(ConverteDatas.convDateBeanUser(conta.getEmissao()));
		this.text2.setText(ConverteDatas.convDateBeanUser(conta.getVencimento()));
		this.text5.setText(ConverteValores.convFloatBeanUser(conta.getValor()));
		this.codigo = conta.getCodigo();
		
		
		// The loop below keeps the constructor running until the shell is disposed by Gravar or
		// Cancelar.
		sShell.open();

		Display display = sShell.getDisplay();

		while (!sShell.isDisposed())
			if (!display.readAndDispatch())
				display.sleep();
	}
	
	/**
	 * Inclusion mode: number and installment start empty, both dates start at the server date and
	 * the value starts at zero.
	 */
	public EditarParcelaConta(Shell Pai, Integer codigoCliente){

		this.pai = Pai;
		
		createSShell();
		
		this.inclusao = true;
		
		this.text4.setText("");
		this.text.setText("");
		this.text1.setText(Uteis.getDataFormatadaServidor());
		this.text2.setText(Uteis.getDataFormatadaServidor());
		this.text5.setText(ConverteNumeros.changeNumberVal("0"));
		this.codigo = codigoCliente;
		
		sShell.open();

		Display display = sShell.getDisplay();

		while (!sShell.isDisposed())
			if (!display.readAndDispatch())
				display.sleep();
	}

	private void createSShell() {
		// APPLICATION_MODAL blocks input to the application's other windows while this one is
		// open.
		sShell = new Shell(pai,SWT.APPLICATION_MODAL|SWT.DIALOG_TRIM);
		sShell.setText(" Parcela");
		sShell.setSize(new Point(293, 262));
		sShell.setLayout(null);
		
		// Centers on the screen; a 293-pixel-wide shell on a 1920-pixel screen lands at x = (1920
		// - 293) / 2 = 813.
		Dimension sS = Toolkit.getDefaultToolkit().getScreenSize();
		Rectangle retangulo = sShell.getBounds();

		sShell.setBounds(
				(sS.width - retangulo.width) / 2,
				(sS.height - retangulo.height) / 2, 
				retangulo.width,
				retangulo.height);
		
		label = new Label(sShell, SWT.RIGHT);
		label.setBounds(new Rectangle(52, 86, 56, 15));
		label.setFont(new Font(Display.getDefault(), "Arial", 10, SWT.NORMAL));
		label.setText("Parcela");
		
		label1 = new Label(sShell, SWT.RIGHT);
		label1.setBounds(new Rectangle(37, 136, 71, 15));
		label1.setFont(new Font(Display.getDefault(), "Arial", 10, SWT.NORMAL));
		label1.setText("Vencimento");
		
		label2 = new Label(sShell, SWT.RIGHT);
		label2.setBounds(new Rectangle(40, 161, 68, 15));
		label2.setFont(new Font(Display.getDefault(), "Arial", 10, SWT.NORMAL));
		label2.setText("Valor");
		
		// Created READ_ONLY, but setEditable(true) right after makes it editable, and the white
		// background matches the editable fields; text and text5 below follow the same pattern.
		text4 = new Text(sShell, SWT.BORDER | SWT.READ_ONLY);
		text4.setBounds(new Rectangle(112, 57, 99, 23));
		text4.setFont(new Font(Display.getDefault(), "Arial",10, SWT.NORMAL));
		text4.setEditable(true);
		text4.setBackground(Display.getCurrent().getSystemColor(SWT.COLOR_WHITE));
		text4.addFocusListener(new FocusAdapter() {
			public void focusGained(final FocusEvent e) {
				text4.selectAll();
			}
		});
		text4.addKeyListener(ouvinte);
		
		text = new Text(sShell, SWT.READ_ONLY|SWT.BORDER);
		text.setLocation(new Point(112, 82));
		text.setFont(new Font(Display.getDefault(), "Arial", 10, SWT.NORMAL));
		text.setBackground(Display.getCurrent().getSystemColor(SWT.COLOR_WHITE));
		text.setEditable(true);
		text.setSize(new Point(99, 23));
		text.addKeyListener(ouvinte);
		text.addFocusListener(new FocusAdapter() {
			public void focusGained(final FocusEvent e) {
				text.selectAll();
			}
		});
		text.addKeyListener(ouvinte);
		
		text1 = new Text(sShell, SWT.BORDER);
		text1.setFont(new Font(Display.getDefault(), "Arial", 10, SWT.NORMAL));
		text1.setLocation(new Point(112, 107));
		text1.setSize(new Point(99, 23));
		text1.addKeyListener(ouvinte);
		text1.addFocusListener(MascaraDatas.getFormatarDatas());
		
		text2 = new Text(sShell, SWT.BORDER);
		text2.setSize(new Point(99, 23));
		text2.setLocation(new Point(112, 132));
		text2.setFont(new Font(Display.getDefault(), "Arial", 10, SWT.NORMAL));
		text2.addFocusListener(MascaraDatas.getFormatarDatas());
		text2.addKeyListener(ouvinte);
		
		text5 = new Text(sShell, SWT.BORDER|SWT.READ_ONLY);
		text5.setFont(new Font(Display.getDefault(), "Arial", 10, SWT.BOLD));
		text5.setSize(new Point(99, 23));
		text5.setLocation(new Point(112, 157));
		text5.setEditable(true);
		text5.setBackground(Display.getCurrent().getSystemColor(SWT.COLOR_YELLOW));
		// On focus the value turns into plain number text and is selected for typing; on leaving
		// it is formatted again, so it is in display form except while focused.
		text5.addFocusListener(new FocusAdapter(){
			public void focusLost(FocusEvent e){
				text5.setText(ConverteNumeros.changeNumberVal(text5.getText()));
			}
			public void focusGained(FocusEvent e){
				text5.setText(ConverteValores.changeValNumber(text5.getText()));	
				text5.selectAll();
			}
		});
		text5.addKeyListener(ouvinte);
		
		cLabel = new CLabel(sShell, SWT.NONE);
		cLabel.setText(" Parcela");
		cLabel.setLocation(new Point(0, 0));
		cLabel.setBackground(Display.getCurrent().getSystemColor(SWT.COLOR_WHITE));
		cLabel.setFont(new Font(Display.getDefault(), "Arial", 18, SWT.BOLD));
		cLabel.setSize(new Point(287, 45));
		
		createGroup();
		
		button = new Button(sShell, SWT.NONE);
		button.setText("&Gravar");
		button.setSize(new Point(77, 23));
		button.setLocation(new Point(201, 202));
		button.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(final SelectionEvent e) {
				// Dates and value are parsed from their display form; an exception is only
				// printed, and the dialog stays open.
				try {
					ContaReceber conta = new ContaReceber(sShell);
					
					conta.setNumero(text4.getText());
					conta.setParcela(text.getText());
					conta.setEmissao(ConverteDatas.convDateUserBean(text1.getText()));
					conta.setVencimento(ConverteDatas.convDateUserBean(text2.getText()));
					conta.setValor(ConverteValores.convFloatUserBean(text5.getText()));
					// A saved installment is always stored unpaid, with an empty observation, no
					// sale and the server time of entry.
					conta.setPago(0);
					conta.setObs("");
					conta.setVenda(null);
					conta.setHoraDoLancamento(Uteis.getHoraFormatadaServidor());
					
					if (inclusao){
						conta.setCliente(codigo);
						// incluir returns text, and any non-empty result counts as success.
						if (conta.incluir().length() > 0){
							alterouParcela = true;
							sShell.close();
						}
					}else{
						conta.setCodigo(codigo);
						// When alterar fails, the dialog stays open so the fields can be
						// corrected.
						if (conta.alterar()){
							alterouParcela = true;
							sShell.close();
						}
					}
				} catch (Exception e1) {
					e1.printStackTrace();
				}
			}
		});
		
		button1 = new Button(sShell, SWT.NONE);
		button1.setText("&Cancelar");
		button1.setSize(new Point(77, 23));
		button1.setLocation(new Point(124, 202));
		
		label3 = new Label(sShell, SWT.RIGHT);
		label3.setBounds(new Rectangle(64, 60, 44, 16));
		label3.setText("Docto");
		label3.setFont(new Font(Display.getDefault(), "Arial", 10, SWT.NORMAL));
		
		label4 = new Label(sShell, SWT.RIGHT);
		label4.setBounds(new Rectangle(44, 110, 64, 16));
		label4.setText("Emissão");
		label4.setFont(new Font(Display.getDefault(), "Arial", 10, SWT.NORMAL));
		
		// Closing here leaves alterouParcela false.
		button1.addSelectionListener(new SelectionAdapter(){
			public void widgetSelected(final SelectionEvent e){
				sShell.close();
			}
		});

	}

	/**
	 * An empty group only 9 pixels high shows as a separator line above the buttons.
	 */
	private void createGroup() {
		group = new Group(sShell, SWT.NONE);
		group.setLayout(new GridLayout());
		group.setLocation(new Point(23, 186));
		group.setSize(new Point(253, 9));
	}
	
	/**
	 * Meaningful once the constructor has returned.
	 */
	public boolean getAlteracao(){
		return alterouParcela;
	}
}
