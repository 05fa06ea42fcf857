/*
 * Substituto da biblioteca limasoftware, que não pode ser obtida: só os membros que o elneRix chama,
 * escritos a partir de quem os chama. Números do usuário como 1234,5; do banco como 1234.5.
 */
package limasoftware.conversao;

public class ConverteNumeros {

	/**
	 * número digitado (1234,5) para o valor exibido (1.234,50)
	 */
	public static String changeNumberVal(String numero) {
		return ConverteValores.escrever(ConverteValores.lerUsuario(numero), "#,##0.00");
	}

	public static String changeNumberDbUser(String numero) {
		return ConverteValores.escrever(ConverteValores.lerBanco(numero), "0.###");
	}
}
