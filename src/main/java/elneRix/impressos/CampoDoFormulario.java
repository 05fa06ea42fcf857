/*
 * Holds one piece of text and where FormularioImpressoraMatricial places it; the page turns coluna
 * and tamanho into character counts and cuts texto to the field width.
 */
package elneRix.impressos;

/**
 * Um texto do formulário da impressora matricial. linha começa em 1; coluna e tamanho são em
 * centímetros.
 */
public class CampoDoFormulario {

	private int linha;

	private double coluna;

	private double tamanho;

	/**
	 * A null texto is printed as empty text, but its line is still created on the page.
	 */
	private String texto;

	public int getLinha() {
		return linha;
	}

	public void setLinha(int linha) {
		this.linha = linha;
	}

	public double getColuna() {
		return coluna;
	}

	public void setColuna(double coluna) {
		this.coluna = coluna;
	}

	public double getTamanho() {
		return tamanho;
	}

	public void setTamanho(double tamanho) {
		this.tamanho = tamanho;
	}

	public String getTexto() {
		return texto;
	}

	public void setTexto(String texto) {
		this.texto = texto;
	}
}
