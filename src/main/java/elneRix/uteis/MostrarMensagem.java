/*
 * Shows a modal message with an OK button and blocks the caller until it is closed. The whole
 * dialog is built and run inside Display.syncExec, so a call from another thread waits for the UI
 * thread. The nested event loop keeps the rest of the UI responding while the caller waits.
 */
package elneRix.uteis;

import elneRix.telas.comum.Principal;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

/**
 * Mostra uma mensagem e espera que seja fechada. Sem pai, ela fica sobre a janela principal. Pode
 * ser chamada de outras threads, como as de impressão.
 */
public class MostrarMensagem {

	public MostrarMensagem(final Shell pai, final String mensagem) {
		final Display display = Display.getDefault();
		display.syncExec(new Runnable() {
			public void run() {
				// A null or disposed pai falls back to the main window; if that is also missing,
				// the dialog is created with no parent.
				Shell dono = pai != null && !pai.isDisposed() ? pai : Principal.getSShell();
				final Shell caixa = dono != null && !dono.isDisposed() ? new Shell(dono, SWT.DIALOG_TRIM | SWT.APPLICATION_MODAL)
						: new Shell(display, SWT.DIALOG_TRIM | SWT.APPLICATION_MODAL);
				caixa.setText("Mensagem");
				caixa.setLayout(new GridLayout());
				new Label(caixa, SWT.NONE).setText(mensagem);
				Button ok = new Button(caixa, SWT.PUSH);
				ok.setText("OK");
				ok.setLayoutData(new GridData(SWT.CENTER, SWT.CENTER, true, false));
				ok.addSelectionListener(new SelectionAdapter() {
					public void widgetSelected(SelectionEvent e) {
						caixa.close();
					}
				});
				// Makes Enter press OK.
				caixa.setDefaultButton(ok);
				caixa.pack();
				caixa.open();
				while (!caixa.isDisposed())
					if (!display.readAndDispatch())
						display.sleep();
			}
		});
	}

	public static void exibirMensagem(String mensagem) {
		new MostrarMensagem(null, mensagem);
	}
}
