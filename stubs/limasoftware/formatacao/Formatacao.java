/*
 * Substituto da biblioteca limasoftware, que não pode ser obtida: só os membros que o elneRix chama,
 * escritos a partir de quem os chama.
 */
package limasoftware.formatacao;

public class Formatacao {

	/**
	 * 1633221100 fica (16) 3322-1100 e 16933221100 fica (16) 93322-1100; outro texto fica como está
	 */
	public static String formatarTelefone(String fone) {
		if (fone == null)
			return "";
		String numeros = fone.replaceAll("\\D", "");
		if (numeros.length() < 10 || numeros.length() > 11)
			return fone;
		int traco = numeros.length() - 4;
		return "(" + numeros.substring(0, 2) + ") " + numeros.substring(2, traco) + "-" + numeros.substring(traco);
	}
}
