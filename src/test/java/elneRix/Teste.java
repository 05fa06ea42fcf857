/*
 * Shared test helpers that load fixture data into the database and drive SWT dialogs that would
 * otherwise block. fecharMensagem must be called before the code that opens a message, because
 * that code waits inside the dialog's loop, and the scheduled timers run there.
 */
package elneRix;

import elneRix.uteis.Gerente;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

/**
 * O que os testes têm em comum: o banco com os dados de dados.sql e as janelas sob Xvfb.
 */
public class Teste {

	public static void prepararBanco() throws Exception {
		// The whole file is sent as one statement; a failure throws so the test stops before it
		// uses stale data.
		if (!Gerente.executaSQL(new String(Files.readAllBytes(Paths.get("src/test/resources/dados.sql")), "UTF-8")))
			throw new IllegalStateException("dados.sql não foi gravado");
	}

	/** o texto da última mensagem que fecharMensagem fechou */
	public static String mensagem;

	/** fecha a mensagem que abrir nos próximos segundos e guarda o seu texto em mensagem */
	public static void fecharMensagem() {
		mensagem = null;
		// Schedules 25 checks 200 ms apart, about five seconds in all; only the first check that
		// finds a Mensagem window records its text and closes it.
		for (int i = 1; i <= 25; i++)
			depois(200 * i, new Runnable() {
				public void run() {
					Shell caixa = janela("Mensagem");
					if (caixa != null && mensagem == null) {
						mensagem = controle(caixa, Label.class, 0).getText();
						caixa.close();
					}
				}
			});
	}

	public static void depois(int milissegundos, Runnable acao) {
		Display.getDefault().timerExec(milissegundos, acao);
	}

	public static Shell janela(String titulo) {
		for (Shell s : Display.getDefault().getShells())
			if (!s.isDisposed() && titulo.equals(s.getText()))
				return s;
		return null;
	}

	/** os controles da janela do tipo dado, na ordem em que foram criados */
	@SuppressWarnings("unchecked")
	public static <T extends Control> T controle(Shell janela, Class<T> tipo, int indice) {
		int i = 0;
		// Only controls of the given type are counted, so index 0 is the first Label even when
		// other kinds of control come before it.
		for (Control c : janela.getChildren())
			if (tipo.isInstance(c) && i++ == indice)
				return (T) c;
		return null;
	}
}
