/*
 * Collects one cash entry through setters and inserts it into the caixa table with a single
 * statement. incluirLancamentoCaixa refuses, with a message, when data or valor is null, and
 * otherwise returns whether the insert ran. codigo is whatever the caller set, because
 * simularProximoCodigo only shows max plus one.
 */
package elneRix.modelo;

import elneRix.uteis.Gerente;
import elneRix.uteis.MostrarMensagem;

import java.util.Date;

import org.eclipse.swt.widgets.Shell;

/**
 * Um lançamento do caixa: crédito (C) ou débito (D).
 */
public class Caixa {

	/**
	 * Parent for the validation messages. It is null with the no-argument constructor, and the
	 * message then appears over the main window.
	 */
	private Shell pai;

	private Integer codigo;

	private Date data;

	private String hora;

	private String historico;

	private Integer recebimento;

	private Integer pagamento;

	private Integer codigoCaixa;

	private String tipo;

	private Float valor;

	public Caixa(Shell Pai) {
		this.pai = Pai;
	}

	public Caixa() {}

	/**
	 * @return o código que o próximo lançamento terá, sem reservá-lo
	 */
	public String simularProximoCodigo() {
		return Gerente.mostrarProximoCodigo("caixa");
	}

	public boolean incluirLancamentoCaixa() {
		if (data == null) {
			new MostrarMensagem(pai, "Verifique a data informada!");
			return false;
		}
		if (valor == null) {
			new MostrarMensagem(pai, "Verifique o valor informado!");
			return false;
		}
		// The java.util.Date is converted to java.sql.Date, so only the day is stored; hora is
		// sent as text and cast to time by the database.
		return Gerente.executaSQL("insert into caixa (ncodigo, ddata, thora, chistorico, ctipo, nvalor, nrecebimento, npagamento, ncaixa) "
				+ "values (?, ?, ?::time, ?, ?, ?, ?, ?, ?)", codigo, new java.sql.Date(data.getTime()), hora, historico, tipo, valor,
				recebimento, pagamento, codigoCaixa);
	}

	public void setCodigo(Integer codigo) {
		this.codigo = codigo;
	}

	public void setData(Date data) {
		this.data = data;
	}

	public void setHora(String hora) {
		this.hora = hora;
	}

	public void setHistorico(String historico) {
		this.historico = historico;
	}

	public void setRecebimento(Integer recebimento) {
		this.recebimento = recebimento;
	}

	public void setPagamento(Integer pagamento) {
		this.pagamento = pagamento;
	}

	public void setCodigoCaixa(Integer codigoCaixa) {
		this.codigoCaixa = codigoCaixa;
	}

	public void setTipo(String tipo) {
		this.tipo = tipo;
	}

	public void setValor(Float valor) {
		this.valor = valor;
	}
}
