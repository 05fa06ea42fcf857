/*
 * Supplies every setting the program reads; each getter names one key and converts its text. ler
 * loads the properties file as UTF-8 on first use and keeps it for the rest of the run. A JVM
 * system property with the same key wins, and a missing key becomes empty text.
 */
package elneRix.uteis;

import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * Configurações do sistema, lidas do arquivo elneRix.properties da pasta onde o programa roda. Uma
 * propriedade de sistema de mesmo nome (-Dchave=valor) vale no lugar da do arquivo.
 */
public class ConfigSistema {

	private static Properties propriedades = null;

	private static String ler(String chave) {
		// If the file is missing, the error is printed and the empty Properties object is kept, so
		// later calls do not try the file again.
		if (propriedades == null) {
			propriedades = new Properties();
			try (Reader arquivo = new InputStreamReader(new FileInputStream("elneRix.properties"), StandardCharsets.UTF_8)) {
				propriedades.load(arquivo);
			} catch (Exception exe) {
				exe.printStackTrace();
			}
		}
		// Values are trimmed, so " 3 " parses as 3.
		return System.getProperty(chave, propriedades.getProperty(chave, "")).trim();
	}

	public static String getUrlBanco() {
		return ler("banco.url");
	}

	public static String getUsuarioBanco() {
		return ler("banco.usuario");
	}

	public static String getSenhaBanco() {
		return ler("banco.senha");
	}

	public static int getCodigoUsuario() {
		// The integer getters throw NumberFormatException when the key is absent, because empty
		// text is not a number; the boolean getters then give false.
		return Integer.parseInt(ler("usuario"));
	}

	public static int getCodigoCaixa() {
		return Integer.parseInt(ler("caixa"));
	}

	public static boolean isImprimirDireto() {
		return Boolean.parseBoolean(ler("impressao.direta"));
	}

	public static String getPortaImpressoraMatricial() {
		return ler("impressora.matricial");
	}

	public static String getTipoSaidaComprovante() {
		return ler("comprovante.saida");
	}

	public static String getPortaCOM() {
		return ler("comprovante.porta.com");
	}

	public static int getQtdeColunaComprovanteVenda() {
		return Integer.parseInt(ler("comprovante.margem"));
	}

	public static int getQtdeLinhasFinalComprovanteVenda() {
		return Integer.parseInt(ler("comprovante.linhas.final"));
	}

	public static boolean isAcionarGuilhotinaEpson() {
		return Boolean.parseBoolean(ler("comprovante.guilhotina.epson"));
	}

	public static String getRodape() {
		return ler("relatorio.rodape");
	}
}
