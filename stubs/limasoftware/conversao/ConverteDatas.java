/*
 * Substituto da biblioteca limasoftware, que não pode ser obtida: só os membros que o elneRix chama,
 * escritos a partir de quem os chama. Datas do usuário como dd/MM/yyyy; do banco como yyyy-MM-dd.
 */
package limasoftware.conversao;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ConverteDatas {

	private static final String USUARIO = "dd/MM/yyyy";

	/**
	 * lê a data no padrão dado, ou null quando não é uma data válida
	 */
	private static Date ler(String texto, String padrao) {
		if (texto == null)
			return null;
		texto = texto.trim();
		SimpleDateFormat formato = new SimpleDateFormat(padrao);
		formato.setLenient(false);
		ParsePosition posicao = new ParsePosition(0);
		Date data = formato.parse(texto, posicao);
		return posicao.getIndex() == texto.length() ? data : null;
	}

	public static String changeDateDbUser(String data) {
		return convDateBeanUser(ler(data, "yyyy-MM-dd"));
	}

	public static String convDateBeanUser(Date data) {
		return data == null ? "" : new SimpleDateFormat(USUARIO).format(data);
	}

	public static Date convDateUserBean(String data) {
		return ler(data, USUARIO);
	}

	public static Date convertDateUserBean(String data) {
		return convDateUserBean(data);
	}
}
