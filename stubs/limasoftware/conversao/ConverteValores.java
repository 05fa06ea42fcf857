/*
 * Substituto da biblioteca limasoftware, que não pode ser obtida: só os membros que o elneRix chama,
 * escritos a partir de quem os chama. Valores do usuário como 1.234,56; do banco como 1234.56.
 */
package limasoftware.conversao;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParsePosition;
import java.util.Locale;

public class ConverteValores {

	private static final Locale BRASIL = new Locale("pt", "BR");

	/**
	 * lê um número digitado pelo usuário (1.234,56), ou null quando não é um número
	 */
	static BigDecimal lerUsuario(String texto) {
		if (texto == null || texto.trim().length() == 0)
			return null;
		texto = texto.trim();
		DecimalFormat formato = (DecimalFormat) NumberFormat.getNumberInstance(BRASIL);
		formato.setParseBigDecimal(true);
		ParsePosition posicao = new ParsePosition(0);
		Number numero = formato.parse(texto, posicao);
		return posicao.getIndex() == texto.length() ? (BigDecimal) numero : null;
	}

	/**
	 * escreve o número no formato do usuário com o padrão dado, ou "" quando não há número
	 */
	static String escrever(BigDecimal numero, String padrao) {
		if (numero == null)
			return "";
		return new DecimalFormat(padrao, DecimalFormatSymbols.getInstance(BRASIL)).format(numero);
	}

	/**
	 * lê um número do banco (1234.56), ou null quando não é um número
	 */
	static BigDecimal lerBanco(String texto) {
		try {
			return new BigDecimal(texto.trim());
		} catch (Exception e) {
			return null;
		}
	}

	public static String changeValUserDb(String valor) {
		BigDecimal numero = lerUsuario(valor);
		return numero == null ? "" : numero.setScale(2, RoundingMode.HALF_UP).toPlainString();
	}

	public static String changeValDbUser(String valor) {
		return escrever(lerBanco(valor), "#,##0.00");
	}

	public static String changeValDbUser(float valor) {
		return changeValDbUser(Float.toString(valor));
	}

	public static String convFloatBeanUser(Float valor) {
		return valor == null ? "" : changeValDbUser(valor.floatValue());
	}

	public static Float convFloatUserBean(String valor) {
		BigDecimal numero = lerUsuario(valor);
		return numero == null ? null : numero.floatValue();
	}

	/**
	 * valor exibido (1.234,56) para o número que o usuário digita (1234,56)
	 */
	public static String changeValNumber(String valor) {
		return escrever(lerUsuario(valor), "0.00");
	}
}
