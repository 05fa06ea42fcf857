/*
 * Small helpers: a shortcut for messages, a quoted SQL date literal, and the database server's
 * current date and time as text produced by to_char.
 */
package elneRix.uteis;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.eclipse.swt.widgets.Shell;

public class Uteis {

	public static void exibirMensagem(Shell pai, String mensagem) {
		new MostrarMensagem(pai, mensagem);
	}

	/**
	 * @return a data entre aspas para o SQL, como '2026-12-14'
	 */
	public static String formatarDataSQL(Date data) {
		return "'" + new SimpleDateFormat("yyyy-MM-dd").format(data) + "'";
	}

	public static String getDataFormatadaServidor() {
		return relogioServidor("DD/MM/YYYY");
	}

	public static String getHoraFormatadaServidor() {
		return relogioServidor("HH24:MI:SS");
	}

	/**
	 * a data e hora do servidor do banco, no formato do to_char
	 */
	private static String relogioServidor(String formato) {
		// Returns "" when the query fails, through selecionaValor; patterns such as DD/MM/YYYY
		// follow to_char, not SimpleDateFormat.
		return Gerente.selecionaValor("select to_char(current_timestamp, ?)", formato);
	}
}
