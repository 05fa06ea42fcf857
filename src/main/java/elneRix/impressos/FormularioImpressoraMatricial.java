/*
 * Builds a text page in memory, one StringBuilder per line, and then copies it to a port or file.
 * add and addCentralizado write each field at once: they turn centimetres into characters, cut the
 * text to the field width and overwrite whatever already sits at those positions. imprimir must
 * come last; it writes every line followed by a newline.
 */
package elneRix.impressos;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Uma página de texto para a impressora matricial. Cada campo é escrito na hora em que é
 * adicionado, então o mesmo campo pode ser adicionado de novo em outra linha.
 */
public class FormularioImpressoraMatricial {

	private String porta;

	private int caracteresPorCentimetro;

	private List<StringBuilder> linhas = new ArrayList<StringBuilder>();

	/**
	 * @param porta o dispositivo da impressora ou um arquivo
	 * @param larguraEmCentimetros a largura da linha; com 4 caracteres por centímetro, 10 cm são 40
	 *            caracteres
	 * @param qtdeLinhas a altura da página; campos abaixo dela a aumentam
	 */
	public FormularioImpressoraMatricial(String porta, int caracteresPorCentimetro, int larguraEmCentimetros, int qtdeLinhas) {
		this.porta = porta;
		this.caracteresPorCentimetro = caracteresPorCentimetro;
		// Writing empty text at line qtdeLinhas creates that many empty lines up front.
		escrever(qtdeLinhas, 0, "");
	}

	private int caracteres(double centimetros) {
		// Rounds to the nearest character: with 4 per cm, 2.6 cm gives 10.4, which becomes 10.
		return (int) Math.round(centimetros * caracteresPorCentimetro);
	}

	private String cortar(CampoDoFormulario campo) {
		String texto = campo.getTexto() == null ? "" : campo.getTexto();
		return texto.substring(0, Math.min(texto.length(), caracteres(campo.getTamanho())));
	}

	private void escrever(int linha, int coluna, String texto) {
		while (linhas.size() < linha)
			linhas.add(new StringBuilder());
		StringBuilder l = linhas.get(linha - 1);
		// Padding first means replace never starts past the end of the line; a later field that
		// overlaps an earlier one overwrites it.
		while (l.length() < coluna + texto.length())
			l.append(' ');
		l.replace(coluna, coluna + texto.length(), texto);
	}

	public void add(CampoDoFormulario campo) {
		escrever(campo.getLinha(), caracteres(campo.getColuna()), cortar(campo));
	}

	/**
	 * o texto fica no meio do tamanho do campo
	 */
	public void addCentralizado(CampoDoFormulario campo) {
		String texto = cortar(campo);
		// Example: a tamanho of 5 cm at 4 characters per cm is 20 characters, so a 6-character
		// text is shifted (20 - 6) / 2 = 7 characters to the right of the column.
		escrever(campo.getLinha(), caracteres(campo.getColuna()) + (caracteres(campo.getTamanho()) - texto.length()) / 2, texto);
	}

	public void imprimir() throws Exception {
		OutputStream os = new FileOutputStream(porta);
		for (StringBuilder linha : linhas)
			os.write((linha + "\n").getBytes());
		os.flush();
		os.close();
	}
}
