/*
 * Starts the whole program as a given user, opens the first item of the first menu with a
 * synthetic selection event, and records whether a window titled Financeiros appeared. Two nested
 * delayed tasks do the clicking and the checking while Principal.main runs.
 */
package elneRix.telas.comum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import elneRix.Teste;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.junit.Test;

public class PrincipalTest {

	private Shell lancamento;

	/** inicia o programa com o usuário dado e escolhe Financeiros > Lançamento de Caixa */
	private void lancamentoDeCaixa(String usuario) {
		System.setProperty("usuario", usuario);
		// Reset so that a window found in an earlier run cannot pass the later null check.
		lancamento = null;
		Teste.depois(1000, new Runnable() {
			public void run() {
				Teste.depois(1000, new Runnable() {
					public void run() {
						lancamento = Teste.janela("Financeiros");
						if (lancamento != null)
							lancamento.close();
					}
				});
				Principal.getSShell().getMenuBar().getItem(0).getMenu().getItem(0).notifyListeners(SWT.Selection, new Event());
				Principal.getSShell().close();
			}
		});
		Principal.main(new String[0]);
	}

	@Test
	public void menuAbreATelaSoComPermissao() throws Exception {
		Teste.prepararBanco();
		lancamentoDeCaixa("1");
		assertNotNull(lancamento);
		Teste.fecharMensagem();
		lancamentoDeCaixa("2");
		// User 2 lacks the permission, so no window opens and the refusal message is shown
		// instead.
		assertEquals(null, lancamento);
		assertEquals("Você não possui permissão para esta ação!", Teste.mensagem);
	}
}
