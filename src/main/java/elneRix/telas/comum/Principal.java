/*
 * Starts the program. It connects to the database, builds the user from the configured code for
 * Permissao, reads the direct-printing flag, then opens the maximized main window and runs the SWT
 * event loop until that window closes. The connection must come first: a failure ends main with a
 * message before any window exists. The single Financeiros menu checks Permissao before opening
 * the cash-entry or new-instalment screens.
 */
package elneRix.telas.comum;

import elneRix.modelo.Usuario;
import elneRix.telas.financeiros.EditarParcelaConta;
import elneRix.telas.financeiros.LancamentoCaixa;
import elneRix.uteis.ConfigSistema;
import elneRix.uteis.Gerente;
import elneRix.uteis.MostrarMensagem;
import elneRix.uteis.Permissao;

import javax.swing.JOptionPane;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;

/**
 * A janela principal e o início do programa. O usuário é o de código dado nas configurações.
 */
public class Principal {

	/**
	 * Shared parent for dialogs; MostrarMensagem falls back to it when it is given no usable
	 * parent.
	 */
	private static Shell sShell = null;

	/**
	 * Os relatórios vão direto para a impressora em vez de abrir na tela.
	 */
	public static boolean imprimirDireto = false;

	public static Shell getSShell() {
		return sShell;
	}

	public static void main(String[] args) {
		if (!Gerente.conectar()) {
			MostrarMensagem.exibirMensagem("Não foi possível conectar ao banco de dados!");
			return;
		}
		Usuario usuario = new Usuario();
		usuario.setCodigo(ConfigSistema.getCodigoUsuario());
		Permissao.setUsuario(usuario);
		imprimirDireto = ConfigSistema.isImprimirDireto();

		createSShell();
		sShell.open();
		Display display = sShell.getDisplay();
		// Standard SWT loop; main returns, and the program ends, once the main window is disposed.
		while (!sShell.isDisposed())
			if (!display.readAndDispatch())
				display.sleep();
	}

	private static void createSShell() {
		sShell = new Shell(Display.getDefault());
		sShell.setText("elneRix");
		sShell.setMaximized(true);

		Menu menu = new Menu(sShell, SWT.BAR);
		MenuItem financeiros = new MenuItem(menu, SWT.CASCADE);
		financeiros.setText("&Financeiros");
		Menu menuFinanceiros = new Menu(sShell, SWT.DROP_DOWN);
		financeiros.setMenu(menuFinanceiros);
		sShell.setMenuBar(menu);

		MenuItem caixa = new MenuItem(menuFinanceiros, SWT.PUSH);
		caixa.setText("Lançamento de Caixa");
		caixa.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// The cash register code is read from the settings each time the item is chosen; a
				// non-numeric setting throws NumberFormatException here.
				if (Permissao.possuiPermissao(Permissao.caixa, Permissao.incluir))
					new LancamentoCaixa(sShell, ConfigSistema.getCodigoCaixa());
			}
		});

		MenuItem parcela = new MenuItem(menuFinanceiros, SWT.PUSH);
		parcela.setText("Nova Parcela");
		parcela.addSelectionListener(new SelectionAdapter() {
			// Nada abre quando o usuário cancela ou não digita um número.
			public void widgetSelected(SelectionEvent e) {
				if (Permissao.possuiPermissao(Permissao.fichaDoCliente, Permissao.incluir)) {
					String cliente = JOptionPane.showInputDialog("Código do cliente");
					// Example: " 12 " is trimmed and opens the screen for client 12; because the
					// pattern allows only digits, a negative code is refused as well.
					if (cliente != null && cliente.trim().matches("\\d+"))
						new EditarParcelaConta(sShell, Integer.valueOf(cliente.trim()));
				}
			}
		});
	}
}
